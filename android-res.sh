#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aars (their classes onto the class
# paths), builds R and the resource package with aapt, and tells Robolectric where that package is.
set -euo pipefail
cd target
rm -rf aar generated-sources/r
for scope in main test; do
  dest=classes; [ "$scope" = test ] && dest=test-classes
  mkdir -p "$dest"
  for f in aars/$scope/*.aar; do
    d=aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" -x 'META-INF/*'; fi
    done
  done
done
res=() packages=()
for d in aar/main/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F app.ap_
mkdir -p test-classes/com/android/tools
echo "android_resource_apk=$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
