/*
 * Prepares Android library archives (AARs) for a plain Maven build, using one of three commands
 * chosen by the first argument. fetchpom and install both start from aars(), which scans
 * dependency-tree text into an ordered map from AAR coordinates to a main-scope flag. fetchpom
 * turns that map into a download POM, and install reads the downloaded files back from the g/a/v
 * layout that Gav.path gives. install writes a class jar per library into the local repository,
 * then R classes built from R.txt ids, then two aggregator POMs. res, handled by LibRes,
 * recompiles all library resources with aapt and replaces the R classes of the packages it covers
 * inside the same r-classes.jar, keeping any other entries already there.
 */
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Puts the classes of every AAR (direct and transitive) on Maven's class paths.
 *
 *   java AarPrep.java fetchpom <tree.txt> <localRepo> <out fetch-pom.xml>
 *       reads `mvn dependency:tree` output, lists every AAR (type aar, or POM packaging aar)
 *       into a throw-away POM whose only job is to download the .aar files (exclusions *:*).
 *   java AarPrep.java install <tree.txt> <localRepo> <aarDir> <outDir> <aggregatorPrefix>
 *       for each AAR g:a:v writes <localRepo>/g/a/v/a-v.jar (= classes.jar + libs/*.jar) unless a
 *       jar is already there from a remote, writes R classes for every AAR package (ids from R.txt,
 *       renumbered so that no two resources share an id) into <outDir>/r-classes.jar, and writes
 *       two aggregator POMs local.aar:<prefix>-main:1 / <prefix>-test:1 listing every AAR as a jar.
 */
public class AarPrep {
    /**
     * Maven coordinates without type, scope or classifier, so an AAR seen under several scopes
     * collapses to one key; path() gives the repository-relative stem, e.g.
     * androidx.core:core:1.12.0 becomes androidx/core/core/1.12.0/core-1.12.0, to which callers
     * add .pom, .jar or .aar.
     */
    record Gav(String g, String a, String v) {
        String path() { return g.replace('.', '/') + "/" + a + "/" + v + "/" + a + "-" + v; }
    }

    /**
     * Matches one tree node as group:artifact:type[:classifier]:version:scope; groups 1, 2, 3, 5
     * and 6 are read and the optional classifier is ignored. It is used with find(), so tree
     * drawing before the node is skipped, e.g. "+- androidx.core:core:aar:1.12.0:compile" gives
     * type aar, version 1.12.0, scope compile.
     */
    static final Pattern NODE = Pattern.compile("([A-Za-z0-9_.\\-]+):([A-Za-z0-9_.\\-]+):([a-z\\-]+):(?:([A-Za-z0-9_.\\-]+):)?([A-Za-z0-9_.\\-]+):(compile|runtime|provided|test|system)");

    /** GAV -> true if needed outside test scope. */
    static LinkedHashMap<Gav, Boolean> aars(Path tree, Path repo) throws IOException {
        // Insertion order is first appearance in the tree, which later fixes the order of artifact
        // items and of aggregator dependencies.
        LinkedHashMap<Gav, Boolean> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(tree)) {
            Matcher m = NODE.matcher(line);
            if (!m.find()) continue;
            Gav gav = new Gav(m.group(1), m.group(2), m.group(5));
            String type = m.group(3);
            boolean aar = type.equals("aar");
            // A node typed jar still counts as an AAR when its POM declares aar packaging; the POM
            // is read only if it is already in the local repository, otherwise the node is treated
            // as not an AAR.
            if (!aar) {
                Path pom = repo.resolve(gav.path() + ".pom");
                if (Files.exists(pom)) aar = Files.readString(pom).contains("<packaging>aar</packaging>");
            }
            if (!aar) continue;
            boolean main = !m.group(6).equals("test");
            // An AAR listed under several scopes is main if any of its nodes is outside test
            // scope, e.g. test then compile gives true.
            out.merge(gav, main, Boolean::logicalOr);
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        // res is dispatched before args[1] and args[2] are read, because LibRes takes a different
        // argument list.
        if (args[0].equals("res")) { LibRes.run(args); return; }
        Path tree = Path.of(args[1]), repo = Path.of(args[2]);
        LinkedHashMap<Gav, Boolean> aars = aars(tree, repo);
        if (args[0].equals("fetchpom")) {
            // dependency:copy with artifactItems, since one GA can be needed at two versions (a jar and an aar node)
            StringBuilder sb = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>\n"
                + "<groupId>local.aar</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>\n"
                + "<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version>\n"
                + "<configuration><artifactItems>\n");
            // Each item goes to ${aar.dir}/g/a/v, mirroring the g/a/v part of Gav.path that
            // install resolves against aarDir; aar.dir is left as a property for the Maven call to
            // supply.
            for (Gav g : aars.keySet())
                sb.append("<artifactItem><groupId>").append(g.g).append("</groupId><artifactId>").append(g.a)
                  .append("</artifactId><version>").append(g.v).append("</version><type>aar</type><outputDirectory>${aar.dir}/")
                  .append(g.g.replace('.', '/')).append('/').append(g.a).append('/').append(g.v).append("</outputDirectory></artifactItem>\n");
            sb.append("</artifactItems></configuration></plugin></plugins></build></project>\n");
            Files.writeString(Path.of(args[3]), sb);
            System.out.println("AarPrep: " + aars.size() + " AARs to fetch");
            return;
        }
        Path aarDir = Path.of(args[3]), outDir = Path.of(args[4]);
        String prefix = args[5];
        // outDir is created up front because writeRClasses writes r-classes.jar into it.
        Files.createDirectories(outDir);
        // package -> R.txt lines
        Map<String, List<String>> rtxt = new TreeMap<>();
        // Counts only jars this run actually wrote, not AARs skipped because a jar without the
        // marker is present.
        int written = 0;
        for (Gav g : aars.keySet()) {
            Path aar = aarDir.resolve(g.path() + ".aar");
            // A missing AAR stops the whole install, so the download from fetchpom must have run
            // on the same tree.
            if (!Files.exists(aar)) throw new FileNotFoundException(aar.toString());
            ByteArrayOutputStream merged = new ByteArrayOutputStream();
            Set<String> seen = new HashSet<>();
            try (ZipFile z = new ZipFile(aar.toFile()); ZipOutputStream zo = new ZipOutputStream(merged)) {
                // The empty marker entry goes first and is reserved in seen, so isOurs can later
                // tell this jar apart from a downloaded one, and an inner jar's entry of the same
                // name is dropped.
                zo.putNextEntry(new ZipEntry("META-INF/aar-prep.marker")); zo.closeEntry(); seen.add("META-INF/aar-prep.marker");
                for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
                    ZipEntry ze = e.nextElement();
                    String n = ze.getName();
                    // Only classes.jar and jars anywhere under libs/ are merged; resources,
                    // manifests and other AAR files are not.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                        copyJar(z.getInputStream(ze), zo, seen);
                }
                ZipEntry man = z.getEntry("AndroidManifest.xml"), r = z.getEntry("R.txt");
                // AARs without a manifest or R.txt add nothing to R generation; two AARs declaring
                // the same package share one line list, and writeRClasses keeps the first line for
                // each type and name.
                if (man != null && r != null) {
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(man).readAllBytes()));
                    if (pm.find()) rtxt.computeIfAbsent(pm.group(1), k -> new ArrayList<>())
                        .addAll(Arrays.asList(new String(z.getInputStream(r).readAllBytes()).split("\n")));
                }
            }
            Path jar = repo.resolve(g.path() + ".jar");
            // A jar already in the repository is overwritten only if it carries the marker from an
            // earlier run; a jar without the marker, or one that cannot be opened, is kept.
            boolean ours = !Files.exists(jar) || isOurs(jar);
            if (ours) {
                Files.createDirectories(jar.getParent());
                // The temp file sits in the target directory so ATOMIC_MOVE stays on one file
                // system and a reader never sees a half-written jar.
                Path tmp = Files.createTempFile(jar.getParent(), "aarprep", ".tmp");
                Files.write(tmp, merged.toByteArray());
                Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                written++;
            }
        }
        writeRClasses(rtxt, outDir);
        // newest keeps one Gav per group:artifact and gaMain ORs the main flags of all its
        // versions, because an aggregator POM can list each GA only once.
        Map<String, Gav> newest = new LinkedHashMap<>();
        Map<String, Boolean> gaMain = new HashMap<>();
        for (Map.Entry<Gav, Boolean> e : aars.entrySet()) {
            Gav g = e.getKey(); String ga = g.g + ":" + g.a;
            gaMain.merge(ga, e.getValue(), Boolean::logicalOr);
            Gav old = newest.get(ga);
            // compareVersions decides which version is listed; when two versions differ a warning
            // is printed whichever one wins.
            if (old == null || compareVersions(g.v, old.v) > 0) newest.put(ga, g);
            if (old != null && !old.v.equals(g.v))
                System.out.println("AarPrep: WARNING " + ga + " is in the graph at " + old.v + " and " + g.v
                    + " (as jar and aar nodes); pin it for both types in dependencyManagement. Taking the higher.");
        }
        // The same newest map feeds both POMs, so a GA lands in exactly one of them.
        for (String scope : List.of("main", "test")) {
            StringBuilder sb = new StringBuilder("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>\n"
                + "<groupId>local.aar</groupId><artifactId>" + prefix + "-" + scope + "</artifactId><version>1</version><packaging>pom</packaging>\n<dependencies>\n");
            for (Gav g : newest.values()) {
                // A GA goes into the main POM when any of its versions is needed outside test
                // scope, into the test POM otherwise.
                if (gaMain.get(g.g + ":" + g.a) != scope.equals("main")) continue;
                sb.append("<dependency><groupId>").append(g.g).append("</groupId><artifactId>").append(g.a)
                  .append("</artifactId><version>").append(g.v)
                  .append("</version><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
            }
            sb.append("</dependencies></project>\n");
            // The path matches the coordinates written above, local.aar:<prefix>-<scope>:1, so
            // Maven resolves the aggregator from the local repository; each dependency excludes
            // *:* so only the listed jars come in.
            Path pom = repo.resolve("local/aar/" + prefix + "-" + scope + "/1/" + prefix + "-" + scope + "-1.pom");
            Files.createDirectories(pom.getParent());
            Files.writeString(pom, sb);
        }
        System.out.println("AarPrep: " + aars.size() + " AARs, " + written + " class jars written, R classes for " + rtxt.size() + " packages");
    }

    /**
     * Compares dot- or hyphen-separated parts left to right, padding the shorter version with "0";
     * parts that are both all digits compare as numbers, others as strings. E.g. 1.10.0 vs 1.9 is
     * positive at the second part (10 > 9), and 1.0 vs 1.0.0 gives 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = (p.matches("\\d+") && q.matches("\\d+")) ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * True only for jars holding the marker written by install; a read failure counts as not ours,
     * so that jar is left untouched.
     */
    static boolean isOurs(Path jar) {
        try (ZipFile z = new ZipFile(jar.toFile())) { return z.getEntry("META-INF/aar-prep.marker") != null; }
        catch (IOException e) { return false; }
    }

    /**
     * Streams an inner jar straight from the AAR; each copied entry gets a fresh ZipEntry with
     * only its name, so size and compression are recomputed on write, and transferTo stops at the
     * end of the current entry.
     */
    static void copyJar(InputStream in, ZipOutputStream zo, Set<String> seen) throws IOException {
        ZipInputStream zi = new ZipInputStream(in);
        for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
            if (e.isDirectory() || !seen.add(e.getName())) continue;
            zo.putNextEntry(new ZipEntry(e.getName()));
            zi.transferTo(zo);
            zo.closeEntry();
        }
    }

    /** One id per (type,name) across all libraries, so view tags and the like never collide. */
    static void writeRClasses(Map<String, List<String>> rtxt, Path outDir) throws IOException {
        // typeIds numbers types in first-seen order from 1 and nextEntry counts entries per type;
        // packages are walked in sorted TreeMap order, so the same inputs always give the same
        // ids.
        Map<String, Integer> typeIds = new TreeMap<>(), nextEntry = new HashMap<>();
        Map<String, Integer> global = new HashMap<>();              // "type/name" -> id
        // first pass: plain ints (not styleable indices)
        for (List<String> lines : rtxt.values())
            for (String l : lines) {
                String[] p = l.trim().split(" ");
                // Styleable lines are skipped here: plain int styleable values are array indices
                // and int[] lines are the arrays themselves, so neither needs an id.
                if (p.length < 4 || !p[0].equals("int") || p[1].equals("styleable")) continue;
                String key = p[1] + "/" + p[2];
                // A type/name declared by several libraries keeps the id of its first declaration,
                // so all packages' R classes agree on it.
                if (global.containsKey(key)) continue;
                int t = typeIds.computeIfAbsent(p[1], k -> typeIds.size() + 1);
                int e = nextEntry.merge(p[1], 1, Integer::sum) - 1;
                // Builds an Android-style resource id: package byte 0x7e, type number in bits 16
                // to 23, entry in the low 16 bits; e.g. the first type seen is 1 and its third
                // entry is 2, giving 0x7e010002.
                global.put(key, 0x7e000000 | (t << 16) | e);
            }
        Path src = Files.createTempDirectory("aarprep-r");
        List<File> files = new ArrayList<>();
        for (Map.Entry<String, List<String>> pe : rtxt.entrySet()) {
            String pkg = pe.getKey();
            // Needed because each library's R.txt writes styleable arrays with its own attr ids,
            // which differ from the renumbered ones.
            Map<Integer, String> localAttr = new HashMap<>();       // this library's attr id -> name
            for (String l : pe.getValue()) {
                String[] p = l.trim().split(" ");
                if (p.length == 4 && p[0].equals("int") && p[1].equals("attr")) localAttr.put(Integer.decode(p[3]), p[2]);
            }
            Map<String, StringBuilder> classes = new TreeMap<>();
            Set<String> done = new HashSet<>();
            for (String l : pe.getValue()) {
                String t = l.trim();
                if (t.isEmpty()) continue;
                // Limit 4 keeps a whole array like { 0x7f010000, 0x7f010001 } in p[3] despite its
                // spaces.
                String[] p = t.split(" ", 4);
                // done skips a type/name already written for this package, which happens when two
                // AARs share a package.
                if (p.length < 4 || !done.add(p[1] + "/" + p[2])) continue;
                StringBuilder c = classes.computeIfAbsent(p[1], k -> new StringBuilder());
                if (p[0].equals("int[]")) {
                    String body = p[3].replaceAll("[{}]", "").trim();
                    StringBuilder vals = new StringBuilder();
                    for (String v : body.isEmpty() ? new String[0] : body.split(",")) {
                        int id = Integer.decode(v.trim());
                        String name = localAttr.get(id);
                        // Array members that are this library's attrs are swapped for their global
                        // ids; ids not in localAttr, such as framework attrs, stay as written.
                        // E.g. attr foo at 0x7f040001 with global attr/foo 0x7e010005 turns that
                        // member into 0x7e010005.
                        if (name != null && global.containsKey("attr/" + name)) id = global.get("attr/" + name);
                        if (vals.length() > 0) vals.append(',');
                        vals.append("0x").append(Integer.toHexString(id));
                    }
                    c.append("    public static final int[] ").append(p[2]).append(" = {").append(vals).append("};\n");
                } else {
                    // Plain styleable ints are indices into an array and keep their value; every
                    // other int gets the global id from the first pass.
                    int id = p[1].equals("styleable") ? Integer.decode(p[3]) : global.get(p[1] + "/" + p[2]);
                    c.append("    public static final int ").append(p[2]).append(" = 0x").append(Integer.toHexString(id)).append(";\n");
                }
            }
            // One R source per package, its nested classes in type-name order from the TreeMap.
            StringBuilder java = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> ce : classes.entrySet())
                java.append("  public static final class ").append(ce.getKey()).append(" {\n").append(ce.getValue()).append("  }\n");
            java.append("}\n");
            Path f = src.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, java);
            files.add(f.toFile());
        }
        Path classesDir = Files.createTempDirectory("aarprep-rc");
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, null)) {
            // Compiled for release 8 into a temp directory; a compile error throws before
            // r-classes.jar is opened.
            boolean ok = jc.getTask(null, fm, null, List.of("-d", classesDir.toString(), "--release", "8", "-nowarn", "-Xlint:-options"), null,
                fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("R classes did not compile");
        }
        try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(outDir.resolve("r-classes.jar")));
             var walk = Files.walk(classesDir)) {
            // Files are sorted so entry order is stable across runs, and separators become '/' as
            // zip entry names use.
            for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile).sorted()::iterator) {
                zo.putNextEntry(new ZipEntry(classesDir.relativize(p).toString().replace(File.separatorChar, '/')));
                Files.copy(p, zo);
                zo.closeEntry();
            }
        }
    }
}


/**
 * Compiles the res/ folders of every AAR together with the app's res with (Debian's, API 29) aapt,
 * so that library code that looks up its own resources (Compose's popup title string, material3's
 * strings, core's dimens, ...) finds real ones.
 *
 *   java AarPrep.java res <aarDir> <outDir> <manifest> <appRes> <framework-res.apk> <android-all.jar> <appSrcDir>
 *
 *  1. extracts each AAR's res/ to <outDir>/res/<artifact>/res and rewrites what aapt1 cannot read:
 *     `<id name="x"/>` (aapt2 shorthand) becomes `<item type="id" name="x"/>`;
 *     `<attr name="android:X"/>` in a declare-styleable and `<item name="android:X">` in a style are
 *     dropped when X is newer than the framework-res.apk aapt links against (lStar, windowSplashScreen*).
 *  2. runs aapt package with -S app first, then every library, --auto-add-overlay, --extra-packages.
 *  3. puts each dropped styleable attr back into every generated R.java (real id from android-all's
 *     android.R.attr, array kept sorted, index constants renumbered, S_android_X added).
 *  4. checks that every id of the committed R.java under <appSrcDir> is aapt's id; compiles the library R.java files and puts them
 *     into <outDir>/r-classes.jar in place of the R.txt-based classes (fake 0x7e ids) of those packages.
 */
class LibRes {
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"");
    /**
     * Only self-closing references like <attr name="android:X"/> match; an attr element with a
     * body does not.
     */
    static final Pattern FW_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    /**
     * DOTALL with the lazy .*? lets one match span lines yet stop at the first </item>, so a value
     * written over several lines is removed whole.
     */
    static final Pattern FW_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);

    /**
     * Steps run in a fixed order: framework attrs must be known before fixValues, every library
     * must be extracted before the single aapt call, and the dropped map that fixValues fills
     * drives reinject afterwards.
     */
    public static void run(String[] a) throws Exception {
        Path aarDir = Path.of(a[1]), out = Path.of(a[2]), manifest = Path.of(a[3]), appRes = Path.of(a[4]);
        Path fw = Path.of(a[5]), androidAll = Path.of(a[6]), appRDir = Path.of(a[7]);
        Set<String> fwAttrs = frameworkAttrs(fw);
        Path resRoot = out.resolve("res");
        // Extraction starts from an empty res tree so folders from AARs no longer present cannot
        // reach aapt.
        deleteTree(resRoot);
        Map<String, Set<String>> dropped = new TreeMap<>();          // styleable -> android attrs dropped
        List<String> report = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        List<Path> aars;
        // Sorted paths make the -S order and the --extra-packages list the same on every run.
        try (var w = Files.walk(aarDir)) { aars = w.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                List<? extends ZipEntry> res = Collections.list(z.entries()).stream()
                    .filter(e -> e.getName().startsWith("res/") && !e.isDirectory()).toList();
                // AARs with no res/ files are skipped entirely, so their packages get no aapt R
                // class and keep any R.txt-based one.
                if (res.isEmpty()) continue;
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes()));
                // Without a package attribute the AAR's resources are neither extracted nor
                // compiled.
                if (!pm.find()) continue;
                pkgs.add(pm.group(1));
                Path dir = resRoot.resolve(name);
                for (ZipEntry e : res) {
                    Path f = dir.resolve(e.getName());
                    Files.createDirectories(f.getParent());
                    byte[] bytes = z.getInputStream(e).readAllBytes();
                    // Only XML directly under a values folder, e.g. res/values-v21/styles.xml,
                    // goes through fixValues; layouts, drawables and other files are copied byte
                    // for byte.
                    if (e.getName().matches("res/values[^/]*/[^/]+\\.xml"))
                        bytes = fixValues(new String(bytes, "UTF-8"), fwAttrs, dropped, name + "/" + e.getName(), report).getBytes("UTF-8");
                    Files.write(f, bytes);
                }
                resDirs.add(dir.resolve("res"));
            }
        }
        report.forEach(r -> System.out.println("LibRes: dropped " + r));
        Path rsrc = out.resolve("r-src");
        deleteTree(rsrc);
        Files.createDirectories(rsrc);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-M", manifest.toString(), "-S", appRes.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // --extra-packages with the colon-joined library packages makes aapt write an R.java for
        // each of them as well as the app's, and steps 3 and 4 read those from r-src.
        cmd.addAll(List.of("--auto-add-overlay", "--extra-packages", String.join(":", pkgs), "-I", fw.toString(),
            "-J", rsrc.toString(), "-F", out.resolve("resources.ap_").toString()));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit stops the run before any R.java is touched.
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // 3. put dropped styleable attrs back
        Map<String, Integer> android = new HashMap<>();
        // A null parent loader makes android.R$attr come from android-all.jar alone; each static
        // field name maps to its framework id.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (var f : cl.loadClass("android.R$attr").getFields()) android.put(f.getName(), f.getInt(null));
        }
        List<Path> rFiles;
        try (var w = Files.walk(rsrc)) { rFiles = w.filter(p -> p.getFileName().toString().equals("R.java")).toList(); }
        for (Path r : rFiles) {
            String s = Files.readString(r);
            for (var e : dropped.entrySet())
                for (String attr : e.getValue()) s = reinject(s, e.getKey(), attr, android.get(attr));
            Files.writeString(r, s);
        }
        // 4. the committed app R.java stays the app's R: every id in it must be aapt's id
        String appPkg = readPackage(manifest);
        Path appR = rsrc.resolve(appPkg.replace('.', '/'));
        // ids holds aapt's values for the app package; every id of the committed R.java must match
        // one of them, while ids that only aapt has are allowed.
        Map<String, String> ids = rIds(Files.readString(appR.resolve("R.java")));
        for (var e : rIds(Files.readString(appRDir.resolve(appPkg.replace('.', '/') + "/R.java"))).entrySet())
            if (!e.getValue().equals(ids.get(e.getKey())))
                throw new IllegalStateException("R." + e.getKey() + " is " + e.getValue() + " in R.java, " + ids.get(e.getKey()) + " in aapt's table (res/values/public.xml)");
        // The app's own generated R.java is not compiled; the committed one under appSrcDir stays
        // the app's R.
        List<File> libR = rFiles.stream().filter(p -> !p.getParent().equals(appR)).map(Path::toFile).toList();
        Path classes = Files.createTempDirectory("libres-rc");
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, null)) {
            if (!jc.getTask(null, fm, null, List.of("-d", classes.toString(), "--release", "8", "-nowarn", "-Xlint:-options"), null,
                fm.getJavaFileObjectsFromFiles(libR)).call()) throw new IllegalStateException("library R classes did not compile");
        }
        Set<String> replaced = new HashSet<>();
        // Directory prefixes like androidx/core/ mark the packages whose R classes are replaced;
        // classes in subpackage directories do not match and are kept.
        for (String p : pkgs) replaced.add(p.replace('.', '/') + "/");
        Path jar = out.resolve("r-classes.jar"), tmp = out.resolve("r-classes.jar.tmp");
        int kept = 0;
        try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            // An existing r-classes.jar, e.g. from install, is copied over minus the replaced
            // packages; if none exists, only aapt's classes are written.
            if (Files.exists(jar)) try (ZipFile z = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName(), dir = n.substring(0, n.lastIndexOf('/') + 1);
                    if (replaced.contains(dir)) continue;
                    zo.putNextEntry(new ZipEntry(n)); z.getInputStream(e).transferTo(zo); zo.closeEntry(); kept++;
                }
            }
            try (var w = Files.walk(classes)) {
                for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile).sorted()::iterator) {
                    zo.putNextEntry(new ZipEntry(classes.relativize(p).toString().replace(File.separatorChar, '/')));
                    Files.copy(p, zo); zo.closeEntry();
                }
            }
        }
        // Building into a temp file lets the old jar be read while the new one is written.
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("LibRes: " + resDirs.size() + " library res folders compiled by aapt; R classes of " + pkgs.size()
            + " packages now carry aapt ids; " + kept + " R.txt-based class files kept");
    }

    /** "type.name" -> "0x..." for the plain int ids of an R.java. */
    static Map<String, String> rIds(String src) {
        // Tracks the class opened on the latest class line and keys each hex int field by
        // type.name; e.g. "public static final int app_name=0x7f0b0001;" inside class string gives
        // string.app_name -> 0x7f0b0001. Decimal styleable indices and int[] lines do not match
        // the field pattern.
        Map<String, String> out = new HashMap<>();
        String type = null;
        for (String line : src.split("\n")) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line), f = Pattern.compile("int (\\w+) ?= ?(0x[0-9a-f]+);").matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find()) out.put(type + "." + f.group(1), f.group(2));
        }
        return out;
    }

    static Set<String> frameworkAttrs(Path fw) throws Exception {
        // Output is read fully before waitFor so a full pipe cannot stall aapt; fewer than 1000
        // attr names is treated as a failed read.
        Process p = new ProcessBuilder("aapt", "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]{8} android:attr/([A-Za-z0-9_]+):").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) out.add(m.group(1));
        p.waitFor();
        if (out.size() < 1000) throw new IllegalStateException("could not read framework attrs from " + fw);
        return out;
    }

    static String fixValues(String xml, Set<String> fw, Map<String, Set<String>> dropped, String file, List<String> report) {
        // Order matters: style items are removed from the whole text first, then the line pass
        // removes styleable attrs, which needs to know which declare-styleable each line is in.
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        xml = FW_ITEM.matcher(xml).replaceAll(mr -> {
            // quoteReplacement keeps any $ or backslash in a kept item literal.
            if (fw.contains(mr.group(1))) return Matcher.quoteReplacement(mr.group());
            report.add(file + ": style item android:" + mr.group(1));
            return "";
        });
        StringBuilder sb = new StringBuilder();
        String styleable = null;
        // Splitting with -1 keeps trailing empty pieces and the one extra newline is trimmed on
        // return, so e.g. "a\n" comes back as "a\n" and only dropped lines change the text.
        for (String line : xml.split("\n", -1)) {
            Matcher s = STYLEABLE.matcher(line);
            if (s.find()) styleable = s.group(1);
            // Checked after the opening tag, so a styleable opened and closed on one line ends
            // there.
            if (line.contains("</declare-styleable>")) styleable = null;
            Matcher fa = FW_ATTR.matcher(line);
            if (styleable != null && fa.find() && !fw.contains(fa.group(1))) {
                dropped.computeIfAbsent(styleable, k -> new TreeSet<>()).add(fa.group(1));
                report.add(file + ": styleable " + styleable + " attr android:" + fa.group(1) + " (put back into R)");
                continue;
            }
            sb.append(line).append('\n');
        }
        return sb.substring(0, sb.length() - 1);
    }

    /** Adds android:attr (id) to styleable S in one aapt1 R.java, keeping the array sorted. */
    static String reinject(String src, String styleable, String attr, Integer id) {
        // src comes back unchanged when the id is unknown, the array is absent or it already holds
        // the id, so a second call with the same attr changes nothing.
        if (id == null) return src;
        Pattern arr = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(styleable) + " = \\{)([^}]*)(\\};)");
        Matcher m = arr.matcher(src);
        if (!m.find()) return src;
        List<Integer> old = new ArrayList<>();
        for (String v : m.group(2).split(",")) if (!v.isBlank()) old.add(Integer.decode(v.trim()));
        if (old.contains(id)) return src;
        // E.g. old {0x10, 0x30} plus 0x20 gives neu {0x10, 0x20, 0x30}; the constant that was 1
        // becomes 2 and the new S_android_X is 1.
        List<Integer> neu = new ArrayList<>(old); neu.add(id); Collections.sort(neu);
        StringBuilder vals = new StringBuilder();
        for (int v : neu) vals.append(vals.length() == 0 ? "\n            0x" : ", 0x").append(Integer.toHexString(v));
        int end = m.end();
        // index constants follow the array until the next int[] (or the end of the styleable class)
        int next = src.indexOf("public static final int[] ", end);
        int close = src.indexOf("\n    }", end);
        // The index constants end at the next int[] declaration or at the class's closing brace,
        // whichever exists and comes first.
        int stop = next < 0 ? close : Math.min(next, close < 0 ? next : close);
        String tail = src.substring(end, stop);
        Matcher c = Pattern.compile("(public static final int " + Pattern.quote(styleable) + "_[A-Za-z0-9_]+ = )(\\d+)(;)").matcher(tail);
        StringBuilder t = new StringBuilder();
        while (c.find()) c.appendReplacement(t, Matcher.quoteReplacement(c.group(1) + neu.indexOf(old.get(Integer.parseInt(c.group(2)))) + c.group(3)));
        c.appendTail(t);
        t.append("\n        public static final int ").append(styleable).append("_android_").append(attr).append(" = ").append(neu.indexOf(id)).append(";\n");
        // The array is rebuilt on its own lines and the new constant follows the renumbered ones.
        return src.substring(0, m.start()) + m.group(1) + vals + "\n        " + m.group(3) + t + src.substring(stop);
    }

    static String readPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // A manifest without a package attribute stops the run.
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order visits children before their directory, so each directory is empty
        // when deleted.
        try (var w = Files.walk(p)) { for (Path q : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(q); }
    }
}
