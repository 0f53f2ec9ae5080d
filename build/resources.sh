#!/usr/bin/env bash
# Unzips the AARs that Maven resolved (classes onto the class path), then compiles and links
# the app's and the libraries' resources with aapt2 into the apk that Robolectric loads and
# the R classes that javac compiles. The given R.java pins every app id (--stable-ids).
set -euo pipefail
out=$1 framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$out/aar" "$out/classes" "$out/res/lib" "$out/generated-sources/r"
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ ! -f "$out/res/lib/$name.zip" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/res/lib/$name.zip"
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
done
rm -f "$out/res/app.zip"
aapt2 compile --dir src/main/res -o "$out/res/app.zip"
awk '/static final class [a-z]+ \{/ { type = $5 }
     /public static int [A-Za-z0-9_]+ = [0-9]+;/ { v = $NF; sub(";", "", v); printf "com.zalrozo.airbnk_guest:%s/%s = 0x%08x\n", type, $4, v }' \
  src/main/java/com/zalrozo/airbnk_guest/R.java > "$out/res/stable-ids.txt"
overlays=()
for zip in $(ls "$out"/res/lib/*.zip | sort); do overlays+=(-R "$zip"); done
rm -rf "$out/generated-sources/r/aapt"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay \
  "${overlays[@]}" -R "$out/res/app.zip" --stable-ids "$out/res/stable-ids.txt" \
  --java "$out/generated-sources/r/aapt" --extra-packages "$(IFS=:; echo "${packages[*]}" | tr ':' '\n' | sort -u | paste -sd:)" \
  -o "$out/res/app.apk"
