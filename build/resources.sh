#!/usr/bin/env bash
# Unpacks the copied AndroidX and Material libraries onto the class path, then links the app's
# resources with theirs through Debian's aapt into R classes and a resource table for Robolectric.
set -euo pipefail
target=target
mkdir -p "$target/classes" "$target/libs" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resdirs=()
packages=()
for lib in "$target"/aars/*; do
  name=$(basename "$lib")
  case "$lib" in
    *.jar) unzip -qo "$lib" -d "$target/classes" -x 'META-INF/*' ;;
    *.aar)
      dir="$target/libs/${name%.aar}"
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$lib" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
      if [ -d "$dir/res" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi ;;
  esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.coursecreator.ai
PROPS
