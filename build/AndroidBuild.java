// The Android part of the Maven build (run by exec-maven-plugin before compiling):
// unpacks the AARs that Maven copied, compiles and links every resource with Debian's aapt2
// against framework-res.apk, pins the ids of the two given R classes (and fails if one moves),
// writes and compiles the libraries' R classes, and writes the config Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Runs as one pass from main, which sets the static paths base and target first; every helper
 * below resolves its paths against them, so no helper works before main has set them.
 */
public class AndroidBuild {
    /**
     * Passed to aapt2 link with -I, so app and library resources can refer to framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Package prefix for the stable-ids lines; also a manifest package that writeLibraryR skips.
     */
    static final String APP = "com.zenrorel.app";
    /**
     * Hand-written R sources, relative to base, whose ids givenIds reads and the second link must
     * keep unchanged.
     */
    static final List<String> GIVEN_R = List.of("src/main/java/com/zenrorel/app/R.java", "src/main/java/top/garvovio/R.java");
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory; every path below is resolved from it.
        base = Path.of(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        List<Path> aars = list(target.resolve("aars")), testAars = list(target.resolve("test-aars"));
        // Main AARs unpack into classes and test AARs into test-classes, before any resource step,
        // since res directories and R.txt are read from the unpacked copies.
        for (Path aar : aars) unpack(aar, classes);
        for (Path aar : testAars) unpack(aar, testClasses);

        List<String> resZips = new ArrayList<>();
        for (Path aar : aars) {
            Path res = unpacked(aar).resolve("res"), zip = target.resolve("res/" + name(aar) + ".zip");
            // An AAR with no res directory, or an empty one, adds no zip.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            // An existing zip is reused, so a rerun compiles only the libraries whose zip is
            // missing.
            if (!Files.exists(zip)) aapt2("compile", "--dir", res.toString(), "-o", zip.toString());
            resZips.add(zip.toString());
        }
        Path appZip = target.resolve("res/app.zip");
        // App resources are recompiled on every run.
        aapt2("compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        // The app zip goes last among the -R inputs; under aapt2's overlay rule the last
        // conflicting resource wins, so an app resource overrides a library one of the same name.
        resZips.add(appZip.toString());

        // First link learns the real resource names (R's Theme_App is the style Theme.App), the second pins the given ids.
        Map<String, Integer> given = givenIds();
        Map<String, Integer> first = link(resZips, null);
        Map<String, String> realNames = new HashMap<>();
        // Keyed by the underscore form, so the key style/Theme_App yields style/Theme.App; names
        // without dots map to themselves.
        for (String key : first.keySet()) realNames.put(key.replace('.', '_'), key);
        Map<String, Integer> pins = new TreeMap<>();
        Set<String> absent = new TreeSet<>();
        for (Map.Entry<String, Integer> e : given.entrySet()) {
            // A given field with no resource of that name is reported below but not pinned, and
            // the build goes on.
            String real = realNames.get(e.getKey());
            if (real != null) pins.put(real, e.getValue());
            else absent.add(e.getKey());
        }
        if (!absent.isEmpty()) System.out.println("[android] given R names with no resource: " + absent);
        // The second pass writes resources.ap_ again, so the file the config names is the one with
        // pinned ids.
        Map<String, Integer> ids = link(resZips, pins);
        List<String> moved = new ArrayList<>();
        // Any pin whose id changed fails the build; a pin that vanished prints through hex as
        // none, e.g. layout/main 0x7f0b0001 -> none.
        pins.forEach((k, v) -> { if (!v.equals(ids.get(k))) moved.add(k + " " + hex(v) + " -> " + hex(ids.get(k))); });
        if (!moved.isEmpty()) throw new IllegalStateException("pinned resource ids moved:\n" + String.join("\n", moved));

        Map<String, Integer> byField = new HashMap<>();
        // R.txt names resources by field name, so the linked ids are re-keyed with underscores for
        // writeLibraryR.
        ids.forEach((k, v) -> byField.put(k.replace('.', '_'), v));
        writeLibraryR(aars, byField, classes);
        // Written under test-classes so it lands on the test classpath; it names the app manifest,
        // the linked resources.ap_ and the app package.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
        System.out.println("[android] linked " + ids.size() + " resources; pinned " + pins.size() + " of the given R's " + given.size() + " ids");
    }

    static Map<String, Integer> link(List<String> zips, Map<String, Integer> pins) throws Exception {
        // Each pass emits to its own file, so the first pass's ids are still on disk after the
        // second.
        Path emitted = target.resolve(pins == null ? "ids-first.txt" : "ids.txt");
        List<String> cmd = new ArrayList<>(List.of("link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--auto-add-overlay", "--emit-ids", emitted.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (pins != null) {
            Path stable = target.resolve("stable-ids.txt");
            // One line per pin, e.g. APP:style/Theme.App = 0x7f0f0001.
            Files.write(stable, pins.entrySet().stream().map(e -> APP + ":" + e.getKey() + " = " + hex(e.getValue())).toList());
            cmd.addAll(List.of("--stable-ids", stable.toString()));
        }
        for (String zip : zips) cmd.addAll(List.of("-R", zip));
        aapt2(cmd.toArray(new String[0]));
        Map<String, Integer> ids = new HashMap<>();
        for (String line : Files.readAllLines(emitted)) {
            String[] kv = line.split(" = ");
            // Drops the package prefix and decodes the hex, so APP:layout/main = 0x7f0b0001
            // becomes layout/main with 0x7f0b0001, the key form the pins use.
            ids.put(kv[0].substring(kv[0].indexOf(':') + 1), Integer.decode(kv[1].trim()));
        }
        return ids;
    }

    /** type/name -> id of every resource in the two given R classes, attrs of their styleables included. */
    static Map<String, Integer> givenIds() throws IOException {
        Map<String, Integer> ids = new HashMap<>();
        // Parsing is per line: class headers set the current type, int[] lines are stored by name,
        // and int fields either record an id or, under styleable, index into a stored array; so
        // each declaration must sit on one line and an array must precede its index fields.
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("static int (\\w+) = (-?\\d+);"),
                array = Pattern.compile("static int\\[\\] (\\w+) = \\{([^}]*)\\}");
        for (String file : GIVEN_R) {
            String src = Files.readString(base.resolve(file));
            Map<String, int[]> arrays = new HashMap<>();
            String type = null;
            for (String line : src.split("\n")) {
                Matcher m = cls.matcher(line);
                // The outer R header is skipped, leaving type null, so fields before the first
                // nested class are ignored.
                if (m.find() && !m.group(1).equals("R")) { type = m.group(1); continue; }
                Matcher a = array.matcher(line);
                if (a.find()) {
                    String body = a.group(2).trim();
                    arrays.put(a.group(1), body.isEmpty() ? new int[0] : Arrays.stream(body.split(",")).mapToInt(s -> Integer.decode(s.trim())).toArray());
                    continue;
                }
                Matcher f = field.matcher(line);
                if (!f.find() || type == null) continue;
                if (!type.equals("styleable")) { put(ids, type + "/" + f.group(1), Integer.parseInt(f.group(2))); continue; }
                String name = f.group(1);
                // The longest array name prefixing the field wins: for Foo_Bar_size with arrays
                // Foo and Foo_Bar, the owner is Foo_Bar and the attr is size.
                String owner = arrays.keySet().stream().filter(s -> name.startsWith(s + "_")).max(Comparator.comparingInt(String::length)).orElse(null);
                if (owner == null) continue;
                int id = arrays.get(owner)[Integer.parseInt(f.group(2))];
                // Only ids in package 0x7f are kept; framework attrs such as 0x0101xxxx are not
                // app resources to pin.
                if ((id >>> 24) == 0x7f) put(ids, "attr/" + name.substring(owner.length() + 1), id);
            }
        }
        return ids;
    }

    static void put(Map<String, Integer> ids, String key, int id) {
        // A key met twice must carry the same id both times; an equal repeat is accepted.
        Integer old = ids.put(key, id);
        if (old != null && old != id) throw new IllegalStateException(key + " has two ids: " + hex(old) + ", " + hex(id));
    }

    /** Writes each library's R class from its R.txt with the linked values (keyed by field name), then compiles them into classes. */
    static void writeLibraryR(List<Path> aars, Map<String, Integer> ids, Path classes) throws Exception {
        // Package, then type, then field lines, in TreeMaps so the generated sources come out in a
        // stable order.
        Map<String, Map<String, List<String>>> packages = new TreeMap<>();
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        for (Path aar : aars) {
            Path dir = unpacked(aar), rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = pkg.matcher(Files.readString(manifest));
            // Skips the app package and the other package whose R is given in source, and any
            // manifest without a package attribute.
            if (!m.find() || m.group(1).equals(APP) || m.group(1).equals("top.garvovio")) continue;
            Map<String, List<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            List<String> lines = Files.readAllLines(rtxt);
            for (int i = 0; i < lines.size(); i++) {
                // Split into value type, resource type, name and value, the value keeping its
                // spaces as the fourth part, e.g. int[] styleable Foo { 0x7f040001, 0x0101014f }.
                String[] p = lines.get(i).split(" ", 4);
                if (p.length < 4) continue;
                List<String> fields = types.computeIfAbsent(p[1], k -> new ArrayList<>());
                if (p[0].equals("int[]")) {
                    List<String[]> children = new ArrayList<>();
                    while (i + 1 < lines.size() && lines.get(i + 1).startsWith("int styleable " + p[2] + "_")) {
                        String child = lines.get(++i).split(" ")[2].substring(p[2].length() + 1);
                        String[] old = p[3].replaceAll("[{}\\s]", "").split(",");
                        int index = Integer.parseInt(lines.get(i).split(" ")[3]);
                        // android_ children keep the id at their old index in the library's own
                        // array; other children take the linked app attr id and are dropped when
                        // there is none.
                        Integer id = child.startsWith("android_") ? Integer.decode(old[index]) : ids.get("attr/" + child);
                        if (id != null) children.add(new String[]{child, String.valueOf(id)});
                    }
                    // Sorted by unsigned id, then indexed from 0 in that order below; 0x0101014f
                    // sorts before 0x7f040001, so the android attr gets index 0.
                    children.sort(Comparator.comparingLong(c -> Integer.toUnsignedLong(Integer.parseInt(c[1]))));
                    fields.add("public static int[] " + p[2] + " = {" + children.stream().map(c -> hex(Integer.parseInt(c[1]))).collect(Collectors.joining(",")) + "};");
                    for (int k = 0; k < children.size(); k++) fields.add("public static int " + p[2] + "_" + children.get(k)[0] + " = " + k + ";");
                } else if (!p[1].equals("styleable")) {
                    Integer id = ids.get(p[1] + "/" + p[2]);
                    if (id != null) fields.add("public static int " + p[2] + " = " + hex(id) + ";");
                }
            }
        }
        Path src = target.resolve("generated-r");
        List<File> files = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> p : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\npublic final class R {\n");
            p.getValue().forEach((type, fields) -> {
                sb.append("public static final class ").append(type).append(" {\n");
                // Identical field lines from several AARs of one package are written once.
                fields.stream().distinct().forEach(f -> sb.append(f).append('\n'));
                sb.append("}\n");
            });
            Path file = src.resolve(p.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n"));
            files.add(file.toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            List<String> opts = List.of("-d", classes.toString(), "-nowarn", "--release", "17");
            // Any compile error fails the build.
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(files)).call())
                throw new IllegalStateException("library R classes did not compile");
        }
    }

    static void unpack(Path aar, Path into) throws IOException {
        // Both markers are written only after all copying, so a missing marker in either place
        // redoes the whole AAR.
        Path dir = unpacked(aar), done = dir.resolve(".unpacked");
        if (Files.exists(done) && Files.exists(into.resolve(".aar-" + name(aar)))) return;
        unzip(aar, dir, n -> true);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(list(dir.resolve("libs")));
        for (Path jar : jars)
            if (Files.exists(jar)) unzip(jar, into, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
        Files.createDirectories(into);
        Files.writeString(into.resolve(".aar-" + name(aar)), "");
        Files.writeString(done, "");
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = into.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside into are skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void aapt2(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt2"));
        cmd.addAll(List.of(args));
        // For compile the output path is the last argument, and its parent directory is created
        // first.
        if (args[0].equals("compile")) Files.createDirectories(Path.of(args[args.length - 1]).getParent());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall aapt2; it is shown
        // only on failure.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("aapt2 " + args[0] + " failed:\n" + out);
    }

    static Path unpacked(Path aar) { return target.resolve("aar/" + name(aar)); }
    static String name(Path aar) { return aar.getFileName().toString().replaceAll("\\.aar$", ""); }
    /**
     * null prints as none, as for a pin missing after the second link.
     */
    static String hex(Integer id) { return id == null ? "none" : String.format("0x%08x", id); }
    static boolean isEmpty(Path dir) throws IOException { try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); } }
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        // Sorted so AARs and their zips are handled in name order on every run; a missing
        // directory gives an empty list.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().toList(); }
    }
}
