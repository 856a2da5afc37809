#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and builds the Android resources with Debian's aapt:
# R for com.pritavex.hsi and every library package (target/generated-sources/r) and target/android/resources.ap_.
# Run by Maven in generate-sources from the project's root; $1 is framework-res.apk.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
unpacked=$t/aar-unpacked
list=$(cd $t && ls aar-files aar-test-files 2>/dev/null | tr '\n' ' ')
stamp=$t/android/.stamp

# Start over when the set of AARs changes.
if [ ! -f "$stamp" ] || [ "$(head -1 "$stamp")" != "$list" ]; then
  rm -rf "$unpacked" $t/generated-sources/r $t/android
fi
mkdir -p "$unpacked" $t/classes $t/test-classes $t/android $t/generated-sources/r

unpack_classes() { # $1 = unpacked AAR, $2 = class folder
  if [ -f "$1/classes.jar" ]; then unzip -qo "$1/classes.jar" -d "$2"; fi
  for j in "$1"/libs/*.jar; do
    if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
}
unpack() { # $1 = folder of AARs, $2 = class folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$2"
  done
}
unpack $t/aar-files $t/classes
unpack $t/aar-test-files $t/test-classes
# A clean of target/classes loses the unpacked classes: unpack them again.
if [ ! -d $t/classes/androidx/appcompat ]; then
  for dir in "$unpacked"/*/; do
    case "$(basename "$dir")" in androidx.test*) continue ;; esac
    unpack_classes "$dir" $t/classes
  done
fi

# Resources: skip aapt when neither the app's resources nor the AARs changed.
newest=$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ -f $t/android/resources.ap_ ]; then
  exit 0
fi
args=(-S src/main/res)
pkgs=()
for aar in $t/aar-files/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework" "${args[@]}" "${assets[@]}" -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/android/resources.ap_
echo "$list" > "$stamp"
