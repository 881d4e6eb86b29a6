#!/usr/bin/env bash
# Links the app's resources with those of its AARs (listed by unpack-aars.sh) against Android's framework:
# writes R.java for the app and each AAR package to TARGET/generated-sources/r, and the resource package
# TARGET/resources.ap_ that Robolectric loads.
set -euo pipefail
main=$1 libs=$2 target=$3
mkdir -p "$target/generated-sources/r"
args=()
while read -r res; do args+=(-S "$res"); done < "$libs/aapt-res.txt"
aapt package -f --auto-add-overlay --no-version-vectors \
    -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
    --extra-packages "$(cat "$libs/aapt-packages.txt")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -m -J "$target/generated-sources/r" -F "$target/resources.ap_"
