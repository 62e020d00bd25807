#!/bin/bash
# Prepares what an Android build would: takes every AAR that pom.xml names (type aar), installs its
# classes.jar into the local Maven repository as aar.<groupId>:<artifactId>:<version> (jar), gathered
# under local.android:aar-classes:1.0 (and aar-classes-test for test-scope AARs), then compiles the
# app's res/ together with the AARs' res/ with aapt into build/android/{resources.ap_,gen/**/R.java}.
# Needs: mvn, unzip, perl, aapt, android-framework-res (Debian). Works offline once ~/.m2 holds the AARs.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=build/android
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_RES=src/main/res
MANIFEST=src/main/AndroidManifest.xml
MVN="mvn -q -B ${MVN_ARGS:-}"

LOCAL_REPO=${MAVEN_LOCAL_REPO:-$HOME/.m2/repository}
rm -rf "$OUT/x" "$OUT/gen" "$OUT/ids"; mkdir -p "$OUT/aars" "$OUT/x" "$OUT/gen"
scripts/src-tree.sh

# 1. download the AARs (and check that every jar of the pom resolves); the profile with the
#    aar-classes dependency is off during this step (-Daar.prep)
# RES_ONLY=1: the AARs are already installed (a copied build/ folder); only resources and R are made again.
[ "${RES_ONLY:-}" = 1 ] || $MVN -Daar.prep dependency:copy-dependencies -DincludeTypes=aar -Dmdep.useRepositoryLayout=true \
     -DoutputDirectory="$OUT/aars"

# 2. the AARs in pom order (dependents first), with their scope
grep -E '<type>aar</type>' pom.xml | grep -v '<!--' | perl -ne '
  my ($g,$a,$v) = /<groupId>([^<]+)<\/groupId><artifactId>([^<]+)<\/artifactId><version>([^<]+)<\/version>/ or next;
  my $s = /<scope>test<\/scope>/ ? "test" : "main"; print "$g $a $v $s\n"' > "$OUT/aars.txt"

main_deps=""; test_deps=""; res_args=(); pkgs=()
while read -r g a v scope; do
  aar="$OUT/aars/${g//.//}/$a/$v/$a-$v.aar"
  [ -f "$aar" ] || { echo "missing $aar" >&2; exit 1; }
  x="$OUT/x/$g/$a"; mkdir -p "$x"
  unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$x" 2>/dev/null || true
  # classes -> local repository, plus any libs/*.jar inside the AAR
  jars=(); [ -f "$x/classes.jar" ] && jars+=("$a:$x/classes.jar")
  for l in "$x"/libs/*.jar; do [ -f "$l" ] && jars+=("$a-libs-$(basename "$l" .jar):$l"); done
  for j in "${jars[@]}"; do
    ja=${j%%:*}; jf=${j#*:}; d="$LOCAL_REPO/aar/${g//.//}/$ja/$v"; mkdir -p "$d"
    [ "${RES_ONLY:-}" = 1 ] || cp "$jf" "$d/$ja-$v.jar"
    [ "${RES_ONLY:-}" = 1 ] || printf '<project><modelVersion>4.0.0</modelVersion><groupId>aar.%s</groupId><artifactId>%s</artifactId><version>%s</version></project>\n' "$g" "$ja" "$v" > "$d/$ja-$v.pom"
    dep="<dependency><groupId>aar.$g</groupId><artifactId>$ja</artifactId><version>$v</version></dependency>"
    if [ "$scope" = test ]; then test_deps+="$dep"$'\n'; else main_deps+="$dep"$'\n'; fi
  done
  # resources: aapt1 rejects a format on an android: attr inside declare-styleable ("Attribute
  # "android:alpha" has already been defined"): drop the format, it is the framework's anyway;
  # nor does it know the <id name="x"/> shorthand ("Found tag id where item is expected"), nor take
  # a fraction in <dimen> ("Fraction types not allowed"), which <item type="dimen"> may hold;
  # android:lStar (API 31) is not in framework-res 29 ("In <declare-styleable> ColorStateListItem,
  # unable to find attribute android:lStar"): drop it, R.java gets an alias below
  if [ -d "$x/res" ]; then
    find "$x/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's{<attr(\s+)format="[^"]*"\s+name="android:}{<attr$1name="android:}g; s{(<attr\s+name="android:[^"]*")\s+format="[^"]*"}{$1}g;
         s{<id(\s+name="[^"]*")\s*/>}{<item$1 type="id"/>}g;
         s{<dimen(\s+name="[^"]*")>([^<]*%)</dimen>}{<item$1 type="dimen">$2</item>}g;
         s#<attr\s+name="android:lStar"\s*/>##g' {} +
    # framework-res.apk is API 29: resources qualified for API 30+ may name what it lacks
    # (@android:color/system_neutral1_1000 in material's values-v31): leave them out
    find "$x/res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' || true; } | xargs -r rm -rf
    res_args+=(-S "$x/res")
  fi
  p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$x/AndroidManifest.xml" 2>/dev/null || true)
  [ -n "$p" ] && pkgs+=("$p")
done < "$OUT/aars.txt"

agg() { # agg artifactId deps
  local d="$LOCAL_REPO/local/android/$1/1.0"; mkdir -p "$d"
  { echo "<project><modelVersion>4.0.0</modelVersion><groupId>local.android</groupId><artifactId>$1</artifactId>"
    echo "<version>1.0</version><packaging>pom</packaging><dependencies>"; printf '%s' "$2"; echo "</dependencies></project>"; } > "$d/$1-1.0.pom"
}
[ "${RES_ONLY:-}" = 1 ] || { agg aar-classes "$main_deps"; agg aar-classes-test "$test_deps"; }

# aapt1 assigns ids in file order, so an @id/x used before its @+id/x (material's layouts do) fails
# with "No resource found that matches the given name": declare every @+id up front
mkdir -p "$OUT/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$OUT"/x/*/*/res 2>/dev/null | sed 's|@+id/||' | sort -u |
    sed 's|.*|  <item name="&" type="id"/>|'
  echo '</resources>'; } > "$OUT/ids/values/ids.xml"
res_args+=(-S "$OUT/ids")

# 3. resources: app first (it wins), then the libraries in pom order
app_pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$MANIFEST")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" -I "$FW" -J "$OUT/gen" -F "$OUT/resources.ap_"
R="$OUT/gen/${app_pkg//.//}/R.java"
# aapt1 knows no res/navigation: the graphs stand in res/xml (NavInflater reads any XML resource);
# the code's R.navigation.<name> gets the id of R.xml.<name> for each xml file whose root is <navigation>
navs=$(grep -l '^<navigation' "$APP_RES"/xml/*.xml 2>/dev/null | xargs -r -n1 basename | sed 's/\.xml$//' | tr '\n' ' ')
[ -z "$navs" ] || NAVS="$navs" perl -0pi -e '
  my %x; if (/public static final class xml \{(.*?)\n    \}/s) { my $b = $1; $x{$1} = $2 while $b =~ /int (\w+)=(0x[0-9a-f]+);/g }
  my $c = "    public static final class navigation {\n" . join("", map { "        public static final int $_=$x{$_};\n" } grep { $x{$_} } split " ", $ENV{NAVS}) . "    }\n";
  s/(\n    public static final class xml \{)/\n$c$1/' "$R"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar before ColorStateListItem_lStar:
# let the first name the second's index (same attribute, app namespace)
perl -pi -e 's{^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);}{$&\n$1public static $2int ColorStateListItem_android_lStar = $3;}' "$R"
# 4. every library's own R (androidx.appcompat.R, ...): its nested classes extend the app's, whose
#    fields they so inherit (the JVM and javac look fields up in superclasses); aapt's --extra-packages
#    would instead write a full copy of R per library (2.6 MB each, 237 MB for 90 AARs)
perl -pi -e 's/^(\s*public static) final (class \w+)/$1 $2/' "$R"
kinds=$(perl -ne 'print "$1 " if /^\s*public static class (\w+)/' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u); do
  d="$OUT/gen/${p//.//}"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"; echo "    private R() {}"
    for k in $kinds; do echo "    public static class $k extends $app_pkg.R.$k {}"; done; echo "}"; } > "$d/R.java"
done
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
echo "android-prep: $(wc -l < "$OUT/aars.txt") AARs, $(find "$OUT/gen" -name R.java | wc -l) R classes, $OUT/resources.ap_"
