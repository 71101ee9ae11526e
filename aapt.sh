#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks each AAR onto the class path and
# makes R for the app and for every AAR's package with Debian's aapt.  $1 = the build folder.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() {  # $1 = folder of AARs, $2 = where their classes go
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF (support-v4)
      [ ! -f "$jar" ] || unzip -q -o "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
}
unpack "$out/aars" "$out/classes"
unpack "$out/test-aars" "$out/test-classes"

res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/app.ap_"
# the app keeps its own hand-written Manifest class (src/main/java/.../study/Manifest.java)
rm -f "$out/generated-sources/r/com/norvefen/arts/study/Manifest.java"
