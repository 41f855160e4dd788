#!/usr/bin/env bash
# Resource step: Debian's aapt links src/main/res (and assets) with the unpacked AARs' res into R
# (for the app and each library package) and a resource table, then writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
gen=$app/target/generated-sources/r
ap=$app/target/octane.ap_
rm -rf "$gen"; mkdir -p "$gen" "$app/target/test-classes/com/android/tools"
args=() pkgs=()
for d in "$root"/libs/target/aar/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$ap"
cat > "$app/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$ap
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.miretra.octane
PROPS
