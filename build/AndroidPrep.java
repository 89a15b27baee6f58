import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin: Maven puts no AAR on a class path, so this extracts each AAR
 * (copied to target/aar) into target/classes (classes.jar and libs/*.jar), takes its res/ and package,
 * and links the app's resources with them through Debian's aapt, writing the R classes of every
 * package to target/generated-sources/r and the resource table to target/resources.ap_.
 * ARouter's classes still name support-library types: their names are mapped to androidx, as Jetifier does.
 * The app's id is set as Gradle's applicationId sets it: the manifest's package stays the namespace (the R package);
 * the merged manifest target/AndroidManifest.xml has ${applicationId} filled in and the id as its package, and aapt
 * links it with the namespace as the R package.
 * Args: targetDir manifest resDir frameworkRes rPackages(colon separated) appId [AARs whose res stay out, comma separated]
 */
public class AndroidPrep {
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] a) throws Exception {
        Path target = Paths.get(a[0]);
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(rOut);
        deleteTree(aarRes);
        List<String> resArgs = new ArrayList<>();
        Set<String> skipRes = new HashSet<>(a.length > 6 ? Arrays.asList(a[6].split(",")) : List.of());
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(a[4].split(":")));
        File[] aars = target.resolve("aar").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(aars == null ? new File[0] : aars);
        for (File aar : aars == null ? new File[0] : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path res = aarRes.resolve(name).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") && !skipRes.contains(name)) {
                        Path out = aarRes.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            // aapt on the API 29 framework-res rejects <id name="x"/>: the same id, written as an item
                            data = ID.matcher(new String(data, StandardCharsets.UTF_8))
                                    .replaceAll("<item type=\"id\" name=\"$1\"/>").getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(out, data);
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PKG.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            if (hasRes) { resArgs.add("-S"); resArgs.add(res.toString()); }
        }
        String manifest = Files.readString(Paths.get(a[1]));
        Matcher m = PKG.matcher(manifest);
        m.find();
        String namespace = m.group(1);
        Path merged = target.resolve("AndroidManifest.xml");
        Files.writeString(merged, m.replaceFirst("package=\"" + a[5] + "\"").replace("${applicationId}", a[5]));
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString(), "--custom-package", namespace, "-S", a[2]));
        cmd.addAll(resArgs);
        cmd.addAll(Arrays.asList("-I", a[3], "--extra-packages", String.join(":", packages),
                "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            byte[] data = zin.readAllBytes();
            Files.write(out, n.startsWith("com/alibaba/android/arouter/") && n.endsWith(".class") ? jetify(data) : data);
        }
    }

    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/annotation/", "androidx/annotation/"},
    };

    /** Rewrites the UTF-8 constants of a class file that name support-library types; the rest is copied as is. */
    static byte[] jetify(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String text = in.readUTF();
                    for (String[] map : SUPPORT_TO_ANDROIDX) {
                        text = text.replace(map[0], map[1]);
                    }
                    out.writeUTF(text);
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
