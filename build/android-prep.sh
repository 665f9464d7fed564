#!/usr/bin/env bash
# Android steps Maven has no plugin for; run by exec-maven-plugin in generate-sources:
#   build/android-prep.sh ${project.basedir}
# 1. unzips every AAR listed by dependency:build-classpath (target/aar-files/{main,test}.txt):
#    classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test scope),
#    res/ + AndroidManifest.xml -> target/aar/NN-name/
# 2. aapt (v1, Debian) compiles src/main/res + the AAR res/ folders against framework-res.apk
#    -> target/generated-sources/r/**/R.java for the app package and the alias packages (all symbols),
#    a lean R.java for every AAR that has an R.txt (its own symbols, the app's ids),
#    and target/aapt/resources.ap_ (resources.arsc + compiled XML + binary manifest)
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
t="$base/target"
fw="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
app_pkg=com.velvoto.titan
alias_pkgs=com.allwin.sport        # extra R packages the code refers to, ':'-separated

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prep.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "android-prep.sh: $fw missing (apt-get install android-framework-res)" >&2; exit 1; }

# ---- 1. AARs -------------------------------------------------------------------------------
# AAR classes are unzipped into target/classes; when the AAR set changes, start from empty class
# dirs so that classes of a replaced version do not linger (everything in them is rebuilt anyway).
stamp="$t/aar-files/last.txt"
if ! cat "$t/aar-files/main.txt" "$t/aar-files/test.txt" 2>/dev/null | cmp -s - "$stamp"; then
  rm -rf "$t/classes" "$t/test-classes" "$t/kotlin-classes"
  cat "$t/aar-files/main.txt" "$t/aar-files/test.txt" 2>/dev/null > "$stamp" || true
fi
aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
unpack_classes() {   # $1 = aar, $2 = work dir, $3 = class output dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  unzip -q -o "$1" -d "$2"
  for j in "$2/classes.jar" "$2"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
  done
  return 0
}
rm -rf "$t/aar"; mkdir -p "$t/aar"
i=0
while read -r a; do
  i=$((i+1)); unpack_classes "$a" "$t/aar/$(printf %02d $i)-$(basename "$a" .aar)" "$t/classes"
done < <(aar_list "$t/aar-files/main.txt")
n_main=$i
rm -rf "$t/aar-test"
while read -r a; do
  unpack_classes "$a" "$t/aar-test/$(basename "$a" .aar)" "$t/test-classes"
done < <(aar_list "$t/aar-files/test.txt")

# ---- 2. aapt -------------------------------------------------------------------------------
gen="$t/generated-sources/r"; out="$t/aapt"
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/assets"
res_args=(-S "$base/src/main/res")
libs=()                            # "package dir" of every AAR whose R.txt lists symbols
for d in "$t"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then libs+=("$p $d"); fi
done
assets="$base/src/main/assets"; [ -d "$assets" ] || assets="$out/assets"

# App R (all resources, final ids) + the alias packages (full copies with the same ids)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
  -I "$fw" -J "$gen" --extra-packages "$alias_pkgs" --output-text-symbols "$out" \
  -F "$out/resources.ap_"

# Library R classes, as the Android Gradle plugin makes them: only the symbols in the AAR's own
# R.txt, with the app's ids (aapt's --extra-packages would give every library all ~3600 symbols).
for entry in "${libs[@]}"; do
  p=${entry%% *}; d=${entry#* }
  [ "$p" = "$app_pkg" ] && continue
  dir="$gen/${p//.//}"; mkdir -p "$dir"
  awk -v pkg="$p" '
    FNR == NR {                                   # the app R.txt: type name value
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[$2 " " $3] = v } else val[$2 " " $3] = $4
      next }
    !(($2 " " $3) in val) { print "android-prep.sh: " pkg ": " $2 "/" $3 " is in its R.txt but not in the app resources (skipped)" > "/dev/stderr"; next }
    {                                             # the library R.txt
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
      print "}" }' "$out/R.txt" "$d/R.txt" > "$dir/R.java" 2>>"$out/lean-r-skipped.txt"
done

# ---- 3. Robolectric ----------------------------------------------------------------------------
cfg="$t/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prep.sh: $n_main main AARs, ${#libs[@]} library R classes, $(find "$gen" -name R.java | wc -l) R.java, $(( ${#res_args[@]} / 2 )) res dirs, resources.ap_ $(stat -c %s "$out/resources.ap_") bytes"
