#!/usr/bin/env bash
# Build step (run by the pom in generate-sources, from target/): unpacks the AARs' classes into the
# class folders, makes R and the resource apk with Debian's aapt, and builds native-lib with gcc.
# Arguments: project folder, framework-res.apk, java.home, native output folder.
set -e
base=$1 framework=$2 javahome=$3 native=$4
rm -rf aar generated-sources/aapt
mkdir -p aar classes test-classes generated-sources/aapt "$native"
res=
pkgs=
for a in aars/*/*/*.aar; do
  d=aar/$(basename "$a" .aar)
  out=classes
  case $a in aars/test/*) out=test-classes ;; esac
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> in aapt2-built values files
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I "$framework" --extra-packages "${pkgs#:}" -J generated-sources/aapt -F resources.ap_
gcc -shared -fPIC -I"$javahome/include" -I"$javahome/include/linux" -o "$native/libnative-lib.so" \
  "$base/src/main/cpp/native-lib.c"
