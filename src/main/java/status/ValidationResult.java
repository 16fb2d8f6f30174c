/*
 * Names the three checks whose failure it reports: licence, signature and file.
 */
package status;

/**
 * Why a licensing or integrity check failed.
 */
public enum ValidationResult {
    LVL_NOT_VALID,
    SIGNATURE_VALIDATION_NOT_VALID,
    FILE_VALIDATION_NOT_VALID
}
