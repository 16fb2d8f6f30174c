#!/usr/bin/env bash
# Links the app's and the AARs' resources with aapt, writes R for every package, puts each AAR's
# classes on the class path (target/classes) and tells Robolectric where the resources are.
# Called by Maven in generate-sources with the target directory as its argument.
set -eu
target=$(cd "$1" && pwd); root=$(dirname "$target")
aars="$target/aars"; gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); packages=(com.fenronix.apkmirror)
for aar in $(find "$aars" -name '*.aar'); do
  [[ -d "${aar%.aar}" ]] || unzip -qo "$aar" -d "${aar%.aar}"
done
for dir in $(find "$aars" -name AndroidManifest.xml -printf '%h\n' | sort); do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  # The old support library's attributes clash with androidx's: its classes only, not its res.
  if [[ -d "$dir/res" && "$dir" != */com/android/support/* ]]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res_args+=(-S "$dir/res")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f "$jar" ]] && unzip -qo "$jar" -d "$target/classes"
  done
done
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.fenronix.mlmanager
PROPS
