package app.upload;

/**
 * This class keeps a singleton for the upload token.
 */
public class UploadTokenStore {
    private static UploadTokenStore instance;
    private String apiKey;

    public static UploadTokenStore getInstance() {
        if (instance == null) {
            instance = new UploadTokenStore();
        }

        return instance;
    }

    private UploadTokenStore() {

    }

    /**
     * Null until setApiKey is called.
     */
    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Sets the API Key to use for all Upload operations.
     *
     * @param apiKey An API Key to use for Upload operations.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
