#!/usr/bin/env bash
# Links the app's res with the res of every unpacked AAR, using Debian's aapt2 and the API 29
# framework-res.apk. Output:
#   $OUT/AndroidManifest.xml           the app's manifest with every AAR's <application> entries
#   $OUT/resources.ap_                 resource apk for Robolectric (binary manifest, arsc, res/)
#   $OUT/generated-sources/aapt/       R.java of the app and of every library package
#   $OUT/aapt/stable-ids.txt           ids pinned from the first commit's R files (stable_ids.py)
# Usage: aapt.sh <basedir> <build-dir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$OUT/AndroidManifest.xml
W=$OUT/aapt; GEN=$OUT/generated-sources/aapt
rm -rf "$W" "$GEN" "$OUT/aar"; mkdir -p "$W/flat" "$W/java" "$GEN" "$OUT/aar" "$OUT/classes"

# 0. unpack each AAR to aar/<groupId.artifactId-version>/; its classes (classes.jar, libs/*.jar)
#    go to target/classes, which is on Maven's compile and test class path
for f in "$OUT"/aar-files/*.aar; do
  d="$OUT/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/classes"
  done
done
# arouter-api is built against the old support library: point it at AndroidX, as Jetifier would
python3 "$BASE/src/build/jetify.py" "$OUT/classes/com/alibaba/android/arouter"
# the merged manifest: each AAR's <application> entries (providers, activities, services, receivers)
# with ${applicationId} filled in, added to the app's own, as Android's manifest merger does
python3 - "$BASE/src/main/AndroidManifest.xml" "$PKG" "$OUT"/aar/*/AndroidManifest.xml > "$MANIFEST" <<'EOF'
import re, sys
app = open(sys.argv[1]).read(); end = app.rindex('</application>')
libs = ''.join(m.group(1) for f in sys.argv[3:]
               for m in re.finditer(r'<application\b[^>]*(?<!/)>(.*?)</application>', open(f).read(), re.S))
print(app[:end] + libs.replace('${applicationId}', sys.argv[2]) + app[end:], end='')
EOF

# 1. compile each AAR's res (in parallel); note each library package and its R.txt (its symbols)
overlays=(); : > "$W/libs.list"
for d in "$OUT"/aar/*/; do
  name=$(basename "$d")
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$lib" ] && [ "$lib" != "$PKG" ] && [ -s "$d/R.txt" ]; then echo "$lib $d/R.txt" >> "$W/libs.list"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    echo "$d/res $W/flat/$name.zip"
    overlays+=(-R "$W/flat/$name.zip")
  fi
done > "$W/compile.list"
xargs -P "$(nproc)" -n 2 sh -c 'aapt2 compile --dir "$0" -o "$1"' < "$W/compile.list"
aapt2 compile --dir "$BASE/src/main/res" -o "$W/flat/app.zip"
overlays+=(-R "$W/flat/app.zip")   # app last: overrides library values

link() { aapt2 link -I "$FW" --manifest "$MANIFEST" -A "$BASE/src/main/assets" --auto-add-overlay --no-version-vectors "${overlays[@]}" "$@"; }

# 2. first link: learn every resource's real name (R field names lose the dots of style names)
link -o "$W/pass1.ap_" --emit-ids "$W/pass1-ids.txt"

# 3. stable ids from the first commit's R files: "pkg:type/name = 0x7f......"
R_FILES=("$BASE/src/main/java/${PKG//.//}/R.java" "$BASE/src/main/java/androidx/lifecycle/runtime/R.java"
         "$BASE/src/main/java/com/tencent/bugly/nativecrashreport/R.java")
python3 "$BASE/src/build/stable_ids.py" pin "$PKG" "$W/pass1-ids.txt" "${R_FILES[@]}" > "$W/stable-ids.txt"

# 4. final link with the pinned ids: the resource apk, the app's R.java and R.txt
link -o "$OUT/resources.ap_" --stable-ids "$W/stable-ids.txt" --java "$GEN" \
     --output-text-symbols "$W/R.txt"

# 5. check every pinned id took its value
python3 "$BASE/src/build/stable_ids.py" check "$W/stable-ids.txt" "$W/R.txt"

# 6. one R class per library package, holding the library's own symbols (its R.txt) with the
#    final ids (the app's R.txt), as the Android Gradle plugin does
awk -v gen="$GEN" '
  FNR == NR { t = $2; n = $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[t "/" n] = v; kind[t "/" n] = $1; next }
  { lib = $1; file = $2; path = gen "/" lib; gsub(/\./, "/", path); system("mkdir -p " path)
    out = path "/R.java"; delete byType; ntypes = 0
    while ((getline l < file) > 0) {
      split(l, a, " "); k = a[2] "/" a[3]
      if (!(k in val)) continue
      if (!(a[2] in byType)) { types[++ntypes] = a[2]; byType[a[2]] = "" }
      v = val[k]; if (kind[k] == "int[]") { gsub(/^\{ ?/, "{ ", v) }
      byType[a[2]] = byType[a[2]] "    public static final " kind[k] " " a[3] " = " v ";\n"
    }
    close(file)
    printf "package %s;\n\npublic final class R {\n", lib > out
    for (i = 1; i <= ntypes; i++) printf "  public static final class %s {\n%s  }\n", types[i], byType[types[i]] > out
    printf "}\n" > out; close(out); delete types }
' "$W/R.txt" "$W/libs.list"
echo "aapt.sh: linked $((${#overlays[@]} / 2)) res sets, $(wc -l < "$W/stable-ids.txt") ids pinned, R for $(wc -l < "$W/libs.list") library packages"
