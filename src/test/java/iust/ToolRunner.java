package iust;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs a program's main in a child JVM, in a working folder of the test's own. */
public final class ToolRunner {

    private ToolRunner() {
    }

    public static Path newDir() throws IOException {
        return Files.createTempDirectory("nlppack");
    }

    public static Path write(Path dir, String name, String content) throws IOException {
        Path file = dir.resolve(name);
        Files.write(file, content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Runs a tool through Main, as `java -jar nlppack.jar TOOL args` does. */
    public static String tool(Path dir, String... args) throws Exception {
        return main(dir, "iust.nlp.nlppack.Main", args);
    }

    /** Runs the main of mainClass and returns what it printed, standard error included. */
    public static String main(Path dir, String mainClass, String... args) throws Exception {
        return run(dir, new ArrayList<String>(), mainClass, args);
    }

    public static String run(Path dir, List<String> jvmOptions, String mainClass, String... args)
            throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Dfile.encoding=UTF-8");
        command.addAll(jvmOptions);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }
}
