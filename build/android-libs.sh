#!/usr/bin/env bash
# Does what the Android Gradle plugin would do for this Maven build (run by the pom at generate-sources):
# puts the AARs' classes into target/classes, links src/main/res with the AARs' res through Debian's aapt into
# target/app.ap_ and the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
cd "$base"
framework=/usr/share/android-framework-res/framework-res.apk

# AAR classes.
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"; unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/MANIFEST.MF" -d "$target/classes"
  done
done

# AAR res, made readable for Debian's aapt (build/aar-res.py).
res_args=(); packages=()
rm -rf "$target/aar-res"; mkdir -p "$target/aar-res"
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  python3 build/aar-res.py "$dir/res" "$target/aar-res/$name"
  res_args+=(-S "$target/aar-res/$name"); packages+=("$pkg")
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/app.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar, an attribute this aapt can't link: the index
# of the library's own lStar stands in for it.
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.app.superFastVpnLite
PROPS
