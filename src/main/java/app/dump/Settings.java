/*
 * Mutable static defaults for input and output folders, title and counter.
 */
package app.dump;

public final class Settings {

    public static String inputDir = "./input/";

    public static String outputDir = "./output/";

    public static String title = "open rsc";
    public static int counter = 0;

}
