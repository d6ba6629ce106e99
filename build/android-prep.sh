#!/usr/bin/env bash
# Build step (generate-sources): explodes the AARs onto the class path, filters the libraries' resources for
# Debian's aapt (API 29 framework), makes R for the app and every library package, packages the resources APK
# and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$aars/x" "$aars/res" "$target/android/assets"
explode() { # $1 = files dir, $2 = classes dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$aars/x/$n
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$f" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*'; done
    echo "$n"
  done
}
explode "$aars/test-files" "$target/test-classes" > /dev/null
libs=$(explode "$aars/main-files" "$target/classes")
# Library resources, filtered for aapt 1 / API 29
rm -rf "$aars/res"; mkdir -p "$aars/res"; resargs=(); pkgs=()
aapt dump resources "$fw" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000/\1/p' > "$aars/fw-attrs.txt"
for n in $libs; do
  d=$aars/x/$n
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$aars/res/$n"
  case $n in *material*) resargs=(-S "$aars/res/$n" "${resargs[@]}");; *) resargs+=(-S "$aars/res/$n");; esac
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$target/android/assets/"
done
python3 "$base/build/filter-res.py" "$aars/fw-attrs.txt" "$aars"/res/*
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/android/assets/"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" -A "$target/android/assets" -I "$fw" \
  -J "$target/generated-sources/r" --extra-packages "$extra:com.norribex.admodule:app" \
  -F "$target/android/resources.ap_"
python3 "$base/build/fix-r.py" "$target/generated-sources/r" "$aars"/x/*/R.txt
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.norribex.airhorn
PROPS
