#!/usr/bin/env bash
# Unzips the AARs Maven copied to target/aar-files, puts their classes on the class paths,
# and runs Debian's aapt over src/main/res plus every AAR's res to make R and target/resources.ap_.
set -euo pipefail
APP_PKG="$1"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/no-sourcepath"
stamp="$T/resources.ap_"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml build "$T/aar-files" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-res"
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$scope/$(basename "$f" .aar)"
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
  done
  rm -f "$dest/module-info.class"
done
# aapt 1 quirks in AGP-built values: <id name=".."/> and format= on android: attrs
resdirs=()
pkgs=()
for d in "$T"/aar/main/*; do
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")#\1\2#g'
  resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# every @id / @+id used anywhere, declared once so forward references resolve
mkdir -p "$T/generated-res/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/main/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/generated-res/ids/values/ids.xml"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${resdirs[@]}" -S "$T/generated-res/ids" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"
# trim each library R to the names in its R.txt
for d in "$T"/aar/main/*; do
  [ -f "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  r="$T/generated-sources/r/${p//.//}/R.java"
  [ -f "$r" ] || continue
  awk -f build/r-filter.awk "$d/R.txt" "$r" > "$r.tmp" && mv "$r.tmp" "$r"
done
