#!/usr/bin/env bash
# Plain-Maven Android helper, run by exec-maven-plugin in generate-sources (inputs: env set in pom.xml).
#  1. every resolved AAR: classes.jar (+libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
#  2. Debian aapt v1 over app res + all AAR res -> R.java (app + library packages) + resource apk
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric's binary resources
set -euo pipefail
T=${BUILD_DIR:?}; cd "${BASEDIR:?}"
AAR=$T/aar; GEN=$T/generated-sources/aapt; OUT=$T/aapt; API=${FRAMEWORK_API:-29}
RDIR=src/main/java/${R_PACKAGE//.//}        # where given top-level R$<type>.java files may sit
mkdir -p "$AAR" "$OUT"
main=$(tr ':' '\n' < "$AAR/main.txt" | grep '\.aar$' || true)
test=$(tr ':' '\n' < "$AAR/test.txt" | grep '\.aar$' | grep -vxF -f <(echo "$main") || true)

# AAR set changed (version bump...): drop classes unpacked from the old set
if ! cmp -s "$AAR/main.txt" "$AAR/main.prev" || ! cmp -s "$AAR/test.txt" "$AAR/test.prev"; then
  rm -rf "$T/classes" "$T/test-classes" "$T/maven-status" "$AAR"/*/ "$OUT/resources.ap_"
  cp "$AAR/main.txt" "$AAR/main.prev"; cp "$AAR/test.txt" "$AAR/test.prev"
fi
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"

extract() { # $1 = .aar, $2 = classes dir; prints the extraction dir
  # dir name carries a path hash: androidx.core:core:1.7.0 and androidx.test:core:1.7.0 share a file name
  local a=$1 d=$AAR/$(basename "$1" .aar)-$(echo "$1" | md5sum | cut -c1-6)
  if [ ! -f "$d/.stamp" ] || [ "$a" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ -d "$d/res" ]; then
      # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, format= re-declared on android: attrs,
      # <dimen>30%</dimen>; and android:lStar (API 31), unknown to an API<31 framework-res
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e "$([ "$API" -lt 31 ] && echo 's#<attr name="android:lStar"[[:space:]]*/>##g')" \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # aapt v1 cannot forward-reference ids in a file (aapt2 can): @id/x -> @+id/x
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.stamp"
  fi
  echo "$d"
}

S=(); pkgs=(); assets=(); [ -d src/main/assets ] && assets+=(src/main/assets)
for a in $main; do
  d=$(extract "$a" "$T/classes")
  [ -d "$d/assets" ] && assets+=("$d/assets")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for a in $test; do extract "$a" "$T/test-classes" >/dev/null; done

rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"          # aapt -A takes a single dir
for d in "${assets[@]}"; do cp -r "$d/." "$OUT/assets/"; done
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"   # aapt v1 does not merge library manifests

aapt_pkg() { # common aapt v1 invocation; app res first = highest priority, then AARs in Maven order
  (set -x; aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version "$API" \
    -M "$OUT/AndroidManifest.xml" -I "${FRAMEWORK_RES}" -S "$RES" "${S[@]}" "$@")
}

ap=$OUT/resources.ap_; rerun=$([ -f "$ap" ] || echo 1)   # re-run aapt only when an input is newer than its apk
[ -z "$rerun" ] && rerun=$(find src/main/res src/main/AndroidManifest.xml "$AAR" -newer "$ap" -print -quit)
[ -z "$rerun" ] && [ -d "$RDIR" ] && rerun=$(find "$RDIR" -maxdepth 1 -name 'R*.java' -newer "$ap" -print -quit)
if [ -n "$rerun" ]; then
  rm -rf "$GEN" "$OUT/res" "$OUT/pass1"; mkdir -p "$GEN"; RES=src/main/res
  given=$(find "$RDIR" -maxdepth 1 -name 'R$*.java' ! -name 'R$styleable.java' 2>/dev/null || true)
  if [ -n "$given" ] || [ -f "$RDIR/R.java" ]; then
    RES=$OUT/res; mkdir -p "$OUT/pass1"; cp -r src/main/res "$RES"; mkdir -p "$RES/values"
    # pin ids of given R$<type>.java files via public.xml so the generated R carries the same values;
    # pass 1 (no apk) lists what the resource set defines, pins for undefined names are dropped
    aapt_pkg -J "$OUT/pass1" --output-text-symbols "$OUT/pass1" >/dev/null
    { for f in $given; do t=$(basename "$f" .java); t=${t#R\$}
      sed -nE "s#.*public static( final)? int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+|[0-9]+) *;.*#$t \2 \3#p" "$f"; done
      # the given R.java nests some types (anim, array, attr, color, dimen) with their values
      [ -f "$RDIR/R.java" ] && awk '/static final class [a-z_]+/ { t = $0; sub(/.*class /, "", t); sub(/[^a-z_].*/, "", t) }
        match($0, /static( final)? int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/) && t != "styleable" {
          l = substr($0, RSTART, RLENGTH); gsub(/static( final)? int |[ ;]/, "", l); split(l, kv, "="); print t, kv[1], kv[2] }' "$RDIR/R.java"
    } |
    awk -v rtxt="$OUT/pass1/R.txt" 'BEGIN { while ((getline l < rtxt) > 0) { split(l, p, " "); have[p[2] " " p[3]] = 1 } }
      { if ($3 !~ /^0x/) $3 = sprintf("0x%08x", $3); n++; ty[n] = $1; nm[n] = $2; v[n] = $3
        if ($1 == "attr") attrType = substr($3, 5, 2) }
      # aapt v1 needs attr as the package'"'"'s first type: pins of attr and of the types before it are dropped
      END { print "<resources>"
        for (i = 1; i <= n; i++) { k = ty[i] " " nm[i]
          if (attrType != "" && substr(v[i], 5, 2) <= attrType) { print "dropped pin (aapt v1 puts attr first): " k > "/dev/stderr"; continue }
          if (ty[i] == "id") print "  <item type=\"id\" name=\"" nm[i] "\"/>"   # @+id in layouts comes too late for <public>
          if (ty[i] == "id" || (k in have)) print "  <public type=\"" ty[i] "\" name=\"" nm[i] "\" id=\"" v[i] "\"/>"
          else print "dropped pin (not defined): " k > "/dev/stderr" }
        print "</resources>" }' > "$RES/values/zz_given_public.xml"
  fi
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "${R_PACKAGE}" | paste -sd: -)
  if [ "${R_STUBS:-false}" = true ]; then   # fast: one R.java; library R = empty subclasses of its nested classes
    aapt_pkg -A "$OUT/assets" -J "$GEN" --custom-package "${R_PACKAGE}" -F "$OUT/resources.ap_"
    app=$GEN/${R_PACKAGE//.//}/R.java; sed -i 's/public static final class /public static class /' "$app"
    types=$(sed -nE 's/^    public static class ([a-z_]+) \{/\1/p' "$app")
    for p in ${extra//:/ }; do mkdir -p "$GEN/${p//.//}"
      { echo "package $p;"; echo "public final class R { private R() {}"
        for t in $types; do echo "  public static final class $t extends ${R_PACKAGE}.R.$t {}"; done; echo "}"
      } > "$GEN/${p//.//}/R.java"; done
  else                                      # aapt writes a full R.java per library package
    aapt_pkg -A "$OUT/assets" -J "$GEN" --custom-package "${R_PACKAGE}" --extra-packages "$extra" \
      -F "$OUT/resources.ap_"
  fi
  # core>=1.7 reads R.styleable.ColorStateListItem_android_lStar (dropped above): alias it to app:lStar's index
  [ "$API" -ge 31 ] || { grep -rlZ 'ColorStateListItem_lStar = ' "$GEN" || true; } | xargs -0 -r sed -i -E \
    's#^(\s*public static (final )?int) ColorStateListItem_lStar = ([0-9]+);#&\n\1 ColorStateListItem_android_lStar = \3;#'
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=${R_PACKAGE}
P
