#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: each one's res/ and manifest
# to target/aar/<name>/ (read by the app's aapt step), its classes.jar into target/classes.
# androidx.test:monitor is for the tests alone: its classes go to target/test-libs/monitor.jar.
# dagger-android-support 2.21 names android.support classes: jarjar rewrites them to androidx first.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar classes test-libs
mkdir -p aar classes test-libs
printf '%s\n' 'rule android.support.v4.app.** androidx.fragment.app.@1' \
  'rule android.support.v7.app.** androidx.appcompat.app.@1' > jetify.rules
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  d=aar/$n
  unzip -q -o "$f" -d "$d"
  jar=$d/classes.jar
  [ -f "$jar" ] || continue
  case $n in
    monitor-*) cp "$jar" test-libs/monitor.jar; continue ;;
    dagger-android-support-*)
      java -cp "$(echo jarjar/*.jar | tr ' ' ':')" org.pantsbuild.jarjar.Main process jetify.rules "$jar" "$d/jetified.jar"
      jar=$d/jetified.jar ;;
  esac
  unzip -q -o "$jar" -d classes
  for lib in "$d"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d classes; done
done
# The Debian aapt is older than these libraries' resources: three edits make it read them.
find aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' {} +
find aar -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
