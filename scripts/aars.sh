#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes (so that
# compile and tests see them), its resources are linked with the app's by aapt, which writes R.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
mkdir -p "$out" target/classes target/generated-sources/r
res_args=()
packages=(com.caltezo)
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    --extra-packages "$extra" \
    -J target/generated-sources/r \
    -F target/resources.ap_
