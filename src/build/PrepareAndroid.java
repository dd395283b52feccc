/*
 * Prepares an Android build for a plain Java toolchain. main unpacks each AAR found under
 * target/aar/main and target/aar/test, merges library components into the app manifest, runs aapt
 * to produce R sources and a resource package, and writes the properties file Robolectric reads.
 * The steps share state and must run in this order: the AAR pass fills resDirs, extraPackages and
 * libManifests, and the manifest merge and the aapt command line then read them. The merged
 * manifest and apk paths also go into the properties file. fq and replacePlaceholders serve the
 * merge, and unjar serves the AAR pass.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin (java single-file source launch, JDK 11+), phase generate-sources.
 * args: basedir aapt frameworkRes [buildDir]
 *  1. every main AAR (target/aar/main/*.aar, copied by dependency:copy-dependencies): classes.jar + libs/*.jar
 *     are unpacked into target/classes; res/ into target/aar/exploded/NAME/res.
 *     every test AAR (target/aar/test/*.aar): classes into target/test-classes.
 *  2. merged manifest = src/main/AndroidManifest.xml + <application> children of library manifests.
 *  3. aapt package: R.java for the app and every library package with a non-empty R.txt; resource apk.
 *  4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class PrepareAndroid {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    String aapt = args[1], frameworkRes = args[2];
    // The optional fourth argument overrides the build directory; without it everything goes under
    // basedir/target.
    Path target = args.length > 3 ? Paths.get(args[3]).toAbsolutePath() : base.resolve("target");
    Path exploded = target.resolve("aar/exploded");
    Path androidOut = target.resolve("android");
    Path rDir = target.resolve("generated-sources/r");
    Files.createDirectories(androidOut);
    Files.createDirectories(rDir);

    List<String> resDirs = new ArrayList<>();
    // Insertion-ordered set: a package shared by several AARs appears once, and the
    // --extra-packages list keeps the sorted AAR order.
    Set<String> extraPackages = new LinkedHashSet<>();
    List<Document> libManifests = new ArrayList<>();
    var dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);

    for (String scope : new String[] {"main", "test"}) {
      Path dir = target.resolve("aar/" + scope);
      if (!Files.isDirectory(dir)) continue;
      Path classesOut = target.resolve(scope.equals("main") ? "classes" : "test-classes");
      List<Path> aars = new ArrayList<>();
      // Sorting fixes the processing order, so when two AARs carry a class at the same path the
      // later file name wins, since unjar replaces existing files.
      try (var s = Files.list(dir)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
      for (Path aar : aars) {
        // Strips only a trailing .aar, e.g. lib-1.0.aar gives lib-1.0, which becomes the folder
        // name under aar/exploded.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path resOut = exploded.resolve(name).resolve("res");
        boolean hasRes = false;
        String rTxt = "";
        byte[] manifest = null;
        try (ZipFile zf = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(zf.entries())) {
            String n = e.getName();
            // Both the AAR's own classes.jar and any bundled jars under libs/ are merged into the
            // scope's class output.
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (InputStream in = zf.getInputStream(e)) { unjar(in, classesOut); }
            } else if (scope.equals("main") && n.startsWith("res/") && !e.isDirectory()) {
              // substring(4) drops the res/ prefix, so res/values/values.xml lands at
              // resOut/values/values.xml.
              Path out = resOut.resolve(n.substring(4));
              Files.createDirectories(out.getParent());
              try (InputStream in = zf.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
              hasRes = true;
            } else if (n.equals("R.txt")) {
              try (InputStream in = zf.getInputStream(e)) { rTxt = new String(in.readAllBytes()).trim(); }
            } else if (n.equals("AndroidManifest.xml")) {
              try (InputStream in = zf.getInputStream(e)) { manifest = in.readAllBytes(); }
            }
          }
        }
        // Past this point only main AARs with a manifest count: test AARs give classes only, and a
        // main AAR without AndroidManifest.xml passes neither its res folder nor its package to
        // aapt.
        if (!scope.equals("main") || manifest == null) continue;
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(manifest));
        libManifests.add(doc);
        String pkg = doc.getDocumentElement().getAttribute("package");
        if (hasRes) resDirs.add(resOut.toString());
        // A library gets an R class if it declares symbols in R.txt or ships resources; because
        // R.txt was trimmed, a whitespace-only file counts as empty.
        if (!rTxt.isEmpty() || hasRes) extraPackages.add(pkg);
      }
    }

    // merged manifest: app manifest + library <application> components (by name, app wins)
    Path appManifest = base.resolve("src/main/AndroidManifest.xml");
    Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
    String appPkg = app.getDocumentElement().getAttribute("package");
    // aapt already writes R for the package of the -M manifest, so the app package must not also
    // appear in --extra-packages.
    extraPackages.remove(appPkg);
    // The app manifest needs an <application> element; the first one is where library components
    // are appended.
    Element appApplication = (Element) app.getElementsByTagName("application").item(0);
    Set<String> declared = new HashSet<>();
    for (Node c = appApplication.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) declared.add(fq(appPkg, ((Element) c).getAttributeNS(ANDROID_NS, "name")));
    for (Document lib : libManifests) {
      String libPkg = lib.getDocumentElement().getAttribute("package");
      NodeList apps = lib.getElementsByTagName("application");
      if (apps.getLength() == 0) continue;
      for (Node c = apps.item(0).getFirstChild(); c != null; c = c.getNextSibling()) {
        if (!(c instanceof Element)) continue;
        Element el = (Element) c;
        String tag = el.getTagName();
        // Only component tags are merged; other <application> children of a library, such as
        // meta-data, are not copied.
        if (!List.of("activity", "service", "receiver", "provider").contains(tag)) continue;
        String cls = fq(libPkg, el.getAttributeNS(ANDROID_NS, "name"));
        // add returns false for a name already seen, so the app's declaration wins over any
        // library, and among libraries the first one in sorted order wins.
        if (!declared.add(cls)) continue;
        Element copy = (Element) app.importNode(el, true);
        // The name is rewritten fully qualified because a relative name would otherwise resolve
        // against the app package instead of the library's.
        copy.setAttributeNS(ANDROID_NS, "android:name", cls);
        // Resolves ${applicationId} to the app package, e.g. an authority
        // ${applicationId}.provider becomes com.example.app.provider when appPkg is
        // com.example.app.
        replacePlaceholders(copy, appPkg);
        appApplication.appendChild(copy);
      }
    }
    Path merged = androidOut.resolve("AndroidManifest.xml");
    var tf = TransformerFactory.newInstance().newTransformer();
    tf.transform(new DOMSource(app), new StreamResult(merged.toFile()));

    // aapt: resources apk + R.java for app and library packages
    Path apk = androidOut.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", merged.toString(), "-I", frameworkRes, "-J", rDir.toString(), "-F", apk.toString()));
    Path appRes = base.resolve("src/main/res");
    // With several -S folders aapt takes the first match, so app resources listed before library
    // folders override same-named library resources.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Packages are joined with colons, the separator aapt expects for --extra-packages.
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    System.out.println("[PrepareAndroid] " + String.join(" ", cmd));
    // inheritIO sends aapt's output to the build log; a nonzero exit aborts the build step.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, exit " + p.exitValue());

    // the project commits its own Manifest.java: drop the one aapt writes for the app package
    Files.deleteIfExists(rDir.resolve(appPkg.replace('.', '/')).resolve("Manifest.java"));

    // Robolectric build-system API properties
    Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", merged.toString());
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_custom_package", appPkg);
    try (OutputStream o = Files.newOutputStream(props)) { pr.store(o, "generated by src/build/PrepareAndroid.java"); }
    System.out.println("[PrepareAndroid] wrote " + props + " (R packages: " + extraPackages + ")");
  }

  /**
   * Makes a manifest class name fully qualified: with pkg com.a, .Foo gives com.a.Foo, Foo gives
   * com.a.Foo, and x.Foo stays as it is.
   */
  static String fq(String pkg, String name) {
    if (name.startsWith(".")) return pkg + name;
    return name.contains(".") ? name : pkg + "." + name;
  }

  /**
   * Walks the element and all its descendant elements, replacing ${applicationId} in every
   * attribute value.
   */
  static void replacePlaceholders(Element el, String appPkg) {
    NamedNodeMap attrs = el.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Node a = attrs.item(i);
      a.setNodeValue(a.getNodeValue().replace("${applicationId}", appPkg));
    }
    for (Node c = el.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element) replacePlaceholders((Element) c, appPkg);
  }

  /**
   * Copies each file entry of the jar stream into outDir, overwriting files already there;
   * Files.copy reads the current entry to its end. The stream is left open, so the caller closes
   * it.
   */
  static void unjar(InputStream in, Path outDir) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // Directories are made by createDirectories below, and each jar's manifest is skipped so
      // jars do not overwrite one another's.
      if (e.isDirectory() || n.startsWith("META-INF/MANIFEST.MF")) continue;
      Path out = outDir.resolve(n).normalize();
      // An entry whose normalized path leaves outDir, such as one starting with ../, is skipped.
      if (!out.startsWith(outDir)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
