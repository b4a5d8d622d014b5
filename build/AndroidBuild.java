/*
 * Turns the AARs and Android resources into inputs that a plain JVM compile and Robolectric tests
 * can use. main runs the steps in a fixed order, and each step reads files written by the one
 * before. First it makes sure aapt and the framework APK exist. It then unpacks each AAR once and
 * spreads its jars' classes into classes or test-classes. Next it merges the manifests, and aapt
 * writes the resource package, the app's R.java and R.txt. It then writes one R per library with
 * values taken from that R.txt, and finally the Robolectric properties that point at these
 * outputs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
 * unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
 * merges the manifests, compiles the resources with Debian's aapt, writes the R classes of the app
 * and of each library, and writes Robolectric's test_config.properties.
 * Usage: java build/AndroidBuild.java <project dir> <build dir>
 */
public class AndroidBuild {
    /**
     * Given to aapt with -I as the base resources; ensureAapt also installs packages when this
     * file is absent.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Replaces ${applicationId} in every manifest, is written as android_custom_package, and is
     * the one package for which no library R is written.
     */
    static final String APP_PACKAGE = "com.renlano.coltengineering";

    public static void main(String[] args) throws Exception {
        // args[0] is the directory holding src/main, args[1] the build output; a missing argument
        // ends the run with ArrayIndexOutOfBoundsException.
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        Path android = target.resolve("android"), gen = target.resolve("generated-sources/r");
        ensureAapt();
        List<Path> runtime = list(target.resolve("aars/runtime")), test = list(target.resolve("aars/test"));
        Set<String> runtimeNames = runtime.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // Runtime AARs come first, then test AARs whose file name is not already present, so
        // foo.aar in both lists is unpacked once and counted as runtime.
        List<Path> aars = new ArrayList<>(runtime);
        for (Path p : test) if (!runtimeNames.contains(p.getFileName().toString())) aars.add(p);

        List<Path> libDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = android.resolve("aar/" + name);
            // .done is written only after unzip and rewrite finish, so an interrupted run redoes
            // that AAR; a finished one is not unpacked again even if the AAR changes.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir, e -> true);
                rewriteResources(dir.resolve("res"));
                Files.writeString(dir.resolve(".done"), "");
            }
            Path classes = target.resolve(runtimeNames.contains(aar.getFileName().toString()) ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            jars.addAll(list(dir.resolve("libs")));
            // Keeps every .class entry and any entry outside META-INF. This copy runs on every
            // build, and with REPLACE_EXISTING a class found in several jars ends up as the copy
            // from the last jar.
            for (Path jar : jars) unzip(jar, classes, e -> e.endsWith(".class") || !e.startsWith("META-INF"));
            // libDirs keeps the order of aars, which later fixes both the manifest merge order and
            // the -S order.
            libDirs.add(dir);
        }

        Path manifest = android.resolve("AndroidManifest.xml");
        Files.createDirectories(android);
        Files.writeString(manifest, mergeManifests(project.resolve("src/main/AndroidManifest.xml"), libDirs));

        // -m with -J writes R.java under gen, --output-text-symbols puts R.txt in the android
        // directory, and --auto-add-overlay lets later -S directories add resources the first one
        // lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        // The app's res goes first, then each library's, so under aapt's left-to-right precedence
        // the app's resources win over library ones with the same name.
        if (Files.isDirectory(project.resolve("src/main/res"))) Collections.addAll(cmd, "-S", project.resolve("src/main/res").toString());
        for (Path dir : libDirs) if (Files.isDirectory(dir.resolve("res"))) Collections.addAll(cmd, "-S", dir.resolve("res").toString());
        if (Files.isDirectory(project.resolve("src/main/assets"))) Collections.addAll(cmd, "-A", project.resolve("src/main/assets").toString());
        Files.createDirectories(gen);
        // A non-zero aapt exit stops the build with IllegalStateException before any R class is
        // written.
        run(cmd);

        // For example, the line "int id foo 0x7f0a0001" becomes the key "id foo" with the value
        // "0x7f0a0001".
        Map<String, String> values = readSymbols(android.resolve("R.txt"));
        for (Path dir : libDirs) {
            Path rtxt = dir.resolve("R.txt");
            // A library with no R.txt or an empty one gets no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = packageOf(Files.readString(dir.resolve("AndroidManifest.xml")));
            // The app's package is skipped because its R.java sits at the same path under gen and
            // would be overwritten.
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            writeLibraryR(pkg, rtxt, values, gen);
        }

        // Robolectric looks for this file on the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + android.resolve("resources.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static void ensureAapt() throws Exception {
        // Both conditions must hold to skip the install; any apt-get failure ends the build
        // through run.
        if (Files.isExecutable(Paths.get("/usr/bin/aapt")) && Files.exists(Paths.get(FRAMEWORK))) return;
        run(List.of("apt-get", "update"));
        run(List.of("apt-get", "install", "-y", "aapt", "android-framework-res"));
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to this console; waitFor blocks until the process
        // exits.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        // A missing directory gives an empty list; sorting keeps the AAR order the same across
        // runs.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    interface Filter { boolean accept(String entry); }

    static void unzip(Path zip, Path into, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped; each file's parent directories are created
                // instead.
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = into.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target, such as "../x", is skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The three rewrites aapt 10 needs in library resources. */
    static void rewriteResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            // The parent directory name chooses the rewrite, so res/values-v21/a.xml counts as
            // values and res/layout-land/a.xml as layout.
            String dir = f.getParent().getFileName().toString(), text = Files.readString(f), out = text;
            if (dir.startsWith("values")) {
                // <id name="foo"/> becomes <item type="id" name="foo"/>.
                out = out.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Both attribute orders are handled: <attr format="enum" name="android:x" and
                // <attr name="android:x" format="enum" both lose their format.
                out = out.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1");
            } else if (dir.startsWith("layout") || dir.startsWith("menu") || dir.startsWith("xml")) {
                // "@id/title" becomes "@+id/title", so an id that is only referenced also gets
                // declared.
                out = out.replace("\"@id/", "\"@+id/");
            }
            if (!out.equals(text)) Files.writeString(f, out);
        }
    }

    static String packageOf(String manifest) {
        // Takes the first package attribute found, or null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /** The app's manifest plus each library's permissions and application children, de-duplicated. */
    static String mergeManifests(Path app, List<Path> libs) throws IOException {
        String text = Files.readString(app);
        // One set holds permissions, keyed by their full text, and application children, keyed by
        // name(), so a later library's repeat is dropped.
        Set<String> seen = new LinkedHashSet<>();
        StringBuilder perms = new StringBuilder(), children = new StringBuilder();
        Pattern perm = Pattern.compile("<uses-permission[^>]*?/>", Pattern.DOTALL);
        for (Path lib : libs) {
            Path f = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(f)) continue;
            // Comments are stripped first, so commented-out elements are neither copied nor read
            // by packageOf.
            String m = Files.readString(f).replaceAll("(?s)<!--.*?-->", "");
            String pkg = packageOf(m);
            // Also drops tools: attributes, such as tools:node="merge", which the merged file no
            // longer needs.
            m = m.replace("${applicationId}", APP_PACKAGE).replaceAll("\\s+tools:[a-zA-Z]+=\"[^\"]*\"", "");
            Matcher pm = perm.matcher(m);
            while (pm.find()) if (seen.add(pm.group()) && !text.contains(name(pm.group()))) perms.append("    ").append(pm.group()).append('\n');
            // Only the first application element counts; a library without one adds permissions
            // only.
            Matcher am = Pattern.compile("(?s)<application[^>]*?>(.*?)</application>").matcher(m);
            if (!am.find()) continue;
            for (String child : topLevelElements(am.group(1))) {
                // Relative names are qualified: android:name=".Svc" in package a.b becomes
                // android:name="a.b.Svc".
                String full = child.replaceAll("android:name=\"\\.", "android:name=\"" + pkg + ".");
                if (seen.add(name(full)) && !text.contains(name(full))) children.append("        ").append(full).append('\n');
            }
        }
        text = text.replace("${applicationId}", APP_PACKAGE);
        // Permissions go before the first <application; quoteReplacement keeps any $ or \ in them
        // literal.
        text = text.replaceFirst("(<application)", Matcher.quoteReplacement(perms.toString()) + "    $1");
        // Children go just before the last </application>.
        int end = text.lastIndexOf("</application>");
        return text.substring(0, end) + children + text.substring(end);
    }

    static String name(String element) {
        Matcher m = Pattern.compile("android:name=\"([^\"]+)\"").matcher(element);
        // Returns the whole android:name="..." match, not just the value; an element without one
        // is keyed by its full text.
        return m.find() ? m.group(0) : element;
    }

    /** Splits XML content into its top-level elements. */
    static List<String> topLevelElements(String xml) {
        List<String> out = new ArrayList<>();
        // A comment or declaration never matches, because its name would start with ! or ?.
        Matcher m = Pattern.compile("<(/?)([a-zA-Z-]+)[^>]*?(/?)>", Pattern.DOTALL).matcher(xml);
        int depth = 0, start = -1;
        while (m.find()) {
            boolean closing = !m.group(1).isEmpty(), selfClosing = !m.group(3).isEmpty();
            if (!closing && depth == 0) start = m.start();
            // A self-closing tag leaves depth unchanged.
            if (closing) depth--; else if (!selfClosing) depth++;
            // For "<a><b/></a><c/>" this yields "<a><b/></a>" and then "<c/>".
            if (depth == 0 && start >= 0) { out.add(xml.substring(start, m.end())); start = -1; }
        }
        return out;
    }

    /** "int id foo 0x7f..." lines of aapt's R.txt, keyed by type and name. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // A limit of 4 keeps "int[] styleable Bar { ... }" whole, with the braces in p[3];
            // shorter lines are ignored.
            String[] p = line.split(" ", 4);
            if (p.length == 4) map.put(p[1] + " " + p[2], p[3]);
        }
        return map;
    }

    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> values, Path gen) throws IOException {
        // TreeMap sorts the nested classes by type name, so the output is the same on every run.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // Library symbols take the app's values so both agree on ids in the one resources.ap_;
            // symbols that the app's R.txt lacks are left out.
            String value = values.get(p[1] + " " + p[2]);
            if (value == null) continue;
            // int[] values are brace lists in R.txt, so "new int[] " turns them into array
            // expressions.
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("        public static ")
                    .append(p[0].equals("int[]") ? "int[] " : "int ").append(p[2]).append(" = ")
                    .append(p[0].equals("int[]") ? "new int[] " + value : value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            java.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        java.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.toString());
    }
}
