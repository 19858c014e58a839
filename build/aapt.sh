#!/usr/bin/env bash
# Resources for the build (run by Maven in generate-sources, after the AARs are copied to target/aars):
# unpacks each AAR under target/aar, puts its classes (classes.jar, libs/*.jar) into target/classes, then compiles src/main/res with
# each AAR's res/ through Debian's aapt: R.java for the app and every package named below or by an AAR,
# and target/resources.ap_, the resource table and manifest that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs=(com.lu.news com.lu.figerflyads com.lu.autoupdate com.lu.recommendapp com.valletix.baseframe
      com.valletix.calendar)
for file in "$out"/aars/*.aar; do
  aar="$out/aar/$(basename "$file" .aar)/"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
