#!/usr/bin/env bash
# Android resources for the Maven + Robolectric build with Debian's aapt (v1): unpacks the aars,
# links app + aar res into target/app.ap_ with R classes, writes Robolectric's test_config.
set -euo pipefail
SELF=$(realpath "$0"); cd "$(dirname "$SELF")"
BASE=$PWD T=$PWD/target ANDROID_ALL=$1
APP_PKG=ru.craftica.roblox.games
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29, from Debian

# up to date? (nothing newer than the last link, and its outputs still there)
if [ -f "$T/app.ap_" ] && [ -f "$T/classes/${APP_PKG//.//}/R.class" ] &&
   [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml "$SELF" -newer "$T/app.ap_" | head -1)" ]; then
  exit 0
fi
command -v aapt > /dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/res-app" "$T/r-src" "$T/stub"
mkdir -p "$T/aar" "$T/r-src" "$T/stub/res/values" "$T/classes" "$T/test-classes/com/android/tools"

# 0. fetch the aars through a generated POM: a flat list, as their POMs omit <type>aar</type>
AARS="
  androidx.activity:activity:1.8.0 androidx.activity:activity-ktx:1.8.0
  androidx.annotation:annotation-experimental:1.3.0 androidx.appcompat:appcompat:1.6.1
  androidx.appcompat:appcompat-resources:1.6.1 androidx.arch.core:core-runtime:2.2.0
  androidx.cardview:cardview:1.0.0 androidx.constraintlayout:constraintlayout:2.1.4
  androidx.coordinatorlayout:coordinatorlayout:1.1.0 androidx.core:core:1.12.0
  androidx.core:core-ktx:1.12.0 androidx.customview:customview:1.1.0
  androidx.customview:customview-poolingcontainer:1.0.0 androidx.drawerlayout:drawerlayout:1.1.1
  androidx.emoji2:emoji2:1.2.0 androidx.emoji2:emoji2-views-helper:1.2.0
  androidx.exifinterface:exifinterface:1.3.6 androidx.fragment:fragment:1.6.2
  androidx.fragment:fragment-ktx:1.6.2 androidx.interpolator:interpolator:1.0.0
  androidx.lifecycle:lifecycle-livedata:2.6.2 androidx.lifecycle:lifecycle-livedata-core:2.6.2
  androidx.lifecycle:lifecycle-process:2.6.2 androidx.lifecycle:lifecycle-runtime:2.6.2
  androidx.lifecycle:lifecycle-runtime-ktx:2.6.2 androidx.lifecycle:lifecycle-viewmodel:2.6.2
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.2
  androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.2 androidx.loader:loader:1.0.0
  androidx.navigation:navigation-common:2.7.7 androidx.navigation:navigation-fragment:2.7.7
  androidx.navigation:navigation-runtime:2.7.7 androidx.recyclerview:recyclerview:1.3.2
  androidx.savedstate:savedstate:1.2.1 androidx.savedstate:savedstate-ktx:1.2.1
  androidx.tracing:tracing:1.0.0 androidx.transition:transition:1.4.1
  androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
  androidx.versionedparcelable:versionedparcelable:1.1.1 androidx.viewpager:viewpager:1.0.0
  com.google.android.material:material:1.11.0 io.coil-kt:coil:2.5.0 io.coil-kt:coil-base:2.5.0"
TEST_AARS="androidx.test:monitor:1.8.0 androidx.test.espresso:espresso-idling-resource:3.7.0
  androidx.tracing:tracing:1.1.0"   # test classpath only
items() { for c in $1; do IFS=: read -r g a v <<< "$c"
  echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type></artifactItem>"; done; }
exe() { echo "<execution><id>$1</id><configuration><outputDirectory>$T/$1</outputDirectory><artifactItems>$(items "$2")</artifactItems></configuration></execution>"; }
cat > "$T/aars.pom" <<EOF
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><executions>
$(exe aars "$AARS")$(exe test-aars "$TEST_AARS")
</executions></plugin></plugins></build></project>
EOF
rm -rf "$T/aars" "$T/test-aars"
mvn -q -B -f "$T/aars.pom" dependency:copy@aars dependency:copy@test-aars

# 1. unpack
cp -r "$BASE/src/main/res" "$T/res-app"
res_dirs=("$T/res-app") pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res_dirs+=("$d/res"); fi
  # aars carry R.txt but no R class: generate <package>.R if the classes read it
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" > /dev/null; then pkgs+=("$p"); fi
done
for aar in "$T"/test-aars/*.aar; do   # test-only aars (androidx.test:monitor, ...): classes only
  unzip -p "$aar" classes.jar > "$T/test-aar.jar"
  unzip -q -o "$T/test-aar.jar" -d "$T/test-classes"
done
rm -f "$T/test-aar.jar"

# 2. aapt2-only syntax -> aapt(1) syntax, in the copies:
nav_names=$(find "${res_dirs[@]}" -mindepth 2 -maxdepth 2 -path '*/navigation*/*.xml' -printf '%f\n' | sed 's/\.xml$//' | sort -u)
for n in $(find "${res_dirs[@]}" -maxdepth 1 -type d -name 'navigation*'); do
  x="${n%/*}/xml${n##*/navigation}"; mkdir -p "$x"; mv "$n"/* "$x"/; rmdir "$n"
done
{ grep -rh '<macro name=' "${res_dirs[@]}" || true; } |
  sed 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#' > "$T/macros.sed"
echo '/<macro name=/d' >> "$T/macros.sed"
{ grep -rlZ -e '@macro/' -e '<macro name=' "${res_dirs[@]}" || true; } | xargs -0 -r sed -i -f "$T/macros.sed"
cat > "$T/fixup.sed" <<'SED'
s#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g
s#<attr format="[^"]*" name="android:#<attr name="android:#g
s#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g
s#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen">\2</item>#g
s#@navigation/#@xml/#g
SED
find "${res_dirs[@]}" -path '*/values*' -name '*.xml' -print0 | xargs -0 sed -i -f "$T/fixup.sed"
find "${res_dirs[@]}" -name '*.xml' -not -path '*/values*' -print0 |
  xargs -0 sed -i -f "$T/fixup.sed" -e 's#="@id/#="@+id/#g'

# 3. stub 'android' package holding the framework attrs/colors newer than API 29
aapt dump resources "$FRAMEWORK" 2>/dev/null |
  sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$T/stub/fw.txt"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$color' |
  awk '/^public final class/ {t=$4; sub(/.*\$/,"",t)} / static final int .* = / {v=$7; sub(/;/,"",v); print t "/" $5, v}' |
  sort | join -v1 - "$T/stub/fw.txt" |
  awk 'BEGIN {print "<resources>"} END {print "</resources>"}
       {split($1,a,"/"); printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", a[1], a[2], $2;
        if (a[1]=="attr") printf "<attr name=\"%s\"/>\n", a[2];
        else printf "<color name=\"%s\">#ff000000</color>\n", a[2]}' > "$T/stub/res/values/values.xml"
echo '<manifest package="android"/>' > "$T/stub/AndroidManifest.xml"
aapt package -f -x -M "$T/stub/AndroidManifest.xml" -S "$T/stub/res" -F "$T/stub/stub.apk"

# 4. link (first -S wins: app res, then the aars). aapt's log is noisy: show it on failure only
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" $(printf -- '-S %s ' "${res_dirs[@]}") \
  -I "$FRAMEWORK" -I "$T/stub/stub.apk" \
  -J "$T/r-src" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/app.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log" >&2; exit 1; }

# R.navigation.<graph> as an alias of R.xml.<graph>
if [ -n "$nav_names" ]; then
  for r in $(find "$T/r-src" -name R.java); do
    awk -v names=" $(echo $nav_names) " '
      /public static final class / {cls=$5}
      cls=="xml" && /public static final int / {n=$5; sub(/=.*/,"",n); if (index(names, " " n " ")) a=a "        public static final int " $5 "\n"}
      {l[NR]=$0}
      END {for (i=1; i<NR; i++) print l[i]; printf "    public static final class navigation {\n%s    }\n%s\n", a, l[NR]}' "$r" > "$r.tmp"
    mv "$r.tmp" "$r"
  done
fi
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)

# 5. Robolectric's build-system API (the keys the Android Gradle plugin writes)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$T/res-app
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
EOF
