#!/bin/sh
# Run by Maven in generate-sources, after dependency:copy-dependencies has put every AAR into
# target/aar/compile/ or target/aar/test/. Unzips the AARs' classes onto the class paths and links
# their res/ with ours through Debian's aapt, which writes com.studio.vqco.R, the libraries' R
# classes and the resource apk that Robolectric reads. Needs: unzip, aapt, android-framework-res.
set -eu
cd "$(dirname "$0")"
T=target; RES=""; PKGS=""
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $T/aar/compile/*.aar $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -qo "$d/classes.jar" -d $out
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  [ -s "$d/R.txt" ] || continue
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES \
  --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.apk
# for -Djdk.net.hosts.file: the test JVM resolves names from this file only
printf '127.0.0.1 localhost %s ota.feed-host.example\n::1 localhost\n' "$(uname -n)" > $T/hosts
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.studio.vqco
P
