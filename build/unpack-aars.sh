#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to TARGET/aar/<artifact>/: its classes (classes.jar
# and libs/*.jar) into TARGET/classes, its res/ kept in TARGET/aars/<artifact>/res for aapt. Writes
# TARGET/aapt-res.txt (one res folder a line) and TARGET/aapt-packages.txt (the packages of the AARs
# with resources, joined by ':').
set -euo pipefail
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
: > "$target/aapt-res.txt"
packages=()
for aar in "$target"/aar/*/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 takes ids only as <item type="id" name="..."/>
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g'
        echo "$dir/res" >> "$target/aapt-res.txt"
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
(IFS=:; echo "${packages[*]}") > "$target/aapt-packages.txt"
