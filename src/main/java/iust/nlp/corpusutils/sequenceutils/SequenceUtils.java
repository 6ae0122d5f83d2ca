/*
 * Prepares a column corpus whose sequences are runs of non-blank lines ended by an empty line.
 * main reads a settings file and then runs one or more steps: splitting numbered input files into
 * train and test files, printing sequence-length and tag statistics, and rewriting train and test
 * in place without over-long sequences. Each step keeps sequences whole. The all action runs
 * split, statistics, deletion and statistics again, so the deletion reads the files the split just
 * wrote and the second report shows what was removed.
 */
package iust.nlp.corpusutils.sequenceutils;

import iust.nlp.settings.Setting;
import iust.nlp.settings.SettingsLoader;
import iust.tools.data.DataConverter;
import iust.tools.data.FileLines;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class SequenceUtils {

    public static void main(String[] args) {
        System.out.println("args len = " + args.length);
        for (int i = 0; i < args.length; i++) {
            String string = args[i];
            System.out.println("arg " + i + " : " + string);
        }
        if (args.length == 0) {
            showHelp();
            return;
        }
        // Exactly two arguments starting with stats bypass the settings file and report on one
        // file directly, e.g. stats train.txt.
        if (args.length == 2 && args[0].equalsIgnoreCase("stats")) {
            String filename = args[1];
            FileLines lines = DataConverter
                    .getFileContentsAsLines(filename);
            doStats(filename + " statistics", lines);
            return;
        }
        String settingsFile = "settings.txt";
        // Zero arguments returned above, so the first argument always replaces the default
        // settings file name here.
        if (args.length >= 1) {
            settingsFile = args[0];
            System.out.println("New settings file set: " + settingsFile);
        }
        // Defaults apply when the settings file omits a key; a retain length of 1000 keeps every
        // sequence of up to 1000 lines.
        CorpusAction action = CorpusAction.none;
        boolean enabled = false;
        int testPortion = 0;
        String inputFile = "input";
        String trainOutputFile = "train.txt";
        String testOutputFile = "test.txt";
        int retain_len_seq = 1000;
        SettingsLoader settingsLoader = new SettingsLoader(settingsFile);
        // Each value is cast to the type its key expects, so a loaded value of another type throws
        // ClassCastException; names match case-insensitively, and unknown names or action values
        // leave the earlier value in place.
        while (settingsLoader.hasMoreSetting()) {
            Setting setting = settingsLoader.nextSetting();
            if (setting.getName().equalsIgnoreCase("enable")) {
                enabled = (Boolean) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("portion")) {
                testPortion = (Integer) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("retain_len_seq")) {
                retain_len_seq = (Integer) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("input")) {
                inputFile = (String) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("train")) {
                trainOutputFile = (String) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("test")) {
                testOutputFile = (String) setting.getValue();
            } else if (setting.getName().equalsIgnoreCase("action")) {
                String value = (String) setting.getValue();
                if (value.equalsIgnoreCase("portion")) {
                    action = CorpusAction.portion;
                } else if (value.equalsIgnoreCase("stats")) {
                    action = CorpusAction.stats;
                } else if (value.equalsIgnoreCase("all")) {
                    action = CorpusAction.all;
                } else if (value.equalsIgnoreCase("delete_seqs")) {
                    action = CorpusAction.delete_seqs;
                }
            }
        }
        // Nothing runs unless enable is true, even when an action is set.
        if (!enabled) {
            return;
        }
        switch (action) {
            case portion:
                doPortion(inputFile, testPortion, trainOutputFile,
                        testOutputFile);
                break;
            case stats:
                doStats(trainOutputFile, testOutputFile);
                break;
            case delete_seqs:
                deleteSequences(trainOutputFile, testOutputFile, retain_len_seq);
                doStats(trainOutputFile, testOutputFile);
                break;
            case all:
                doPortion(inputFile, testPortion, trainOutputFile,
                        testOutputFile);
                doStats(trainOutputFile, testOutputFile);
                deleteSequences(trainOutputFile, testOutputFile, retain_len_seq);
                doStats(trainOutputFile, testOutputFile);
                break;
        }
    }

    /**
     * Joins the numbered input files, then writes about (100 - testPortion) percent of the lines
     * to train and the rest to test, moving the cut forward to the next blank line so no sequence
     * is split.
     */
    private static void doPortion(String inputFile, int testPortion,
            String trainOutputFile, String testOutputFile) {
        int index;
        FileLines allFileLines = new FileLines();
        int inputIndex = 0;
        String inputExtension = "";
        // The number goes between base name and extension: input data.txt reads data0.txt,
        // data1.txt and so on, stopping at the first missing number.
        index = inputFile.lastIndexOf('.');
        if (index == -1) {
            inputExtension = "";
        } else {
            inputExtension = inputFile.substring(index);
            inputFile = inputFile.substring(0, index);
        }
        while (true) {
            String filename = inputFile + inputIndex + inputExtension;
            File file = new File(filename);
            if (file.exists()) {
                FileLines fileLines = DataConverter
                        .getFileContentsAsLines(filename);
                System.out.println("file = " + filename + "\tsize = "
                        + fileLines.size());
                // The added empty line ends each file's last sequence even when the file has no
                // trailing blank line.
                fileLines.add("");
                allFileLines.addAll(fileLines);
                inputIndex++;
                continue;
            }
            break;
        }
        System.out.println("size of all files = " + allFileLines.size());
        StringBuilder trainResult = new StringBuilder();
        StringBuilder testResult = new StringBuilder();
        System.out.println("test portion = " + testPortion);
        // Integer division rounds down: 1000 lines with portion 20 give 800.
        int trainSize = allFileLines.size() * (100 - testPortion) / 100;
        System.out.println("train size = " + trainSize);
        int i;
        for (i = 0; i < trainSize; i++) {
            String string = allFileLines.get(i);
            trainResult.append(string).append('\n');
        }
        // Extends train to the end of the sequence the cut fell in, including its blank
        // terminator; with portion 100 train still receives the first sequence.
        for (; i < allFileLines.size(); i++) {
            String string = allFileLines.get(i);
            if (string.length() == 0) {
                trainResult.append('\n');
                break;
            }
            trainResult.append(string).append('\n');
        }
        System.out.println("corrected train size = " + i);
        // The break above leaves i on the blank line that ended train; this skips it and any
        // following blanks so test starts with a token line.
        for (; i < allFileLines.size(); i++) {
            String string = allFileLines.get(i);
            if (string.length() > 0) {
                break;
            }
        }
        for (; i < allFileLines.size(); i++) {
            String string = allFileLines.get(i);
            testResult.append(string).append('\n');
        }
        DataConverter.writeFileContentsFromString(trainOutputFile,
                trainResult.toString());
        DataConverter.writeFileContentsFromString(testOutputFile,
                testResult.toString());
    }

    /**
     * Re-reads both files from disk, so it reports whatever the previous step wrote.
     */
    private static void doStats(String trainOutputFile, String testOutputFile) {
        FileLines lines = DataConverter
                .getFileContentsAsLines(trainOutputFile);
        doStats("train", lines);
        lines = DataConverter.getFileContentsAsLines(testOutputFile);
        doStats("test", lines);
    }

    /**
     * Builds a histogram of sequence lengths, using blank lines as terminators, and counts every
     * tag, with B- and I- prefixed tags also counted under their bare type.
     */
    private static void doStats(String name, FileLines lines) {
        System.out.println("----------------------------------------------");
        System.out.println(name + " lines = " + lines.size());
        // The histogram is indexed by sequence length, so lengths must stay below 5000; tag counts
        // are indexed by first-seen order, with room for 1000 entries.
        int[] sizeOfSequences = new int[5000];
        int[] tagOccurences = new int[1000];
        HashMap<String, Integer> tagIndexes = new HashMap<String, Integer>();
        int maxTagIndex = 0;
        int seqLen = 0;
        // The tag column is the last column of the first line, which must therefore be a token
        // line. An empty file has no lines to read it from.
        int tagIndex = lines.isEmpty() ? 0 : lines.get(0).replace(' ', '\t')
                .split("\t").length - 1;
        String[] tagBuffer = new String[2];
        for (String line : lines) {
            // A blank line records the length of the sequence it ends, and a blank line right
            // after another records length 0; lines after the final blank line are never recorded.
            if (line.length() == 0) {
                sizeOfSequences[seqLen]++;
                seqLen = 0;
                continue;
            }
            // Spaces and tabs both separate columns; a line too short to have the tag column
            // throws inside the try and adds no tag, yet still counts toward the sequence length.
            try {
                String tag = line.replace(' ', '\t').split("\t")[tagIndex]
                        .toLowerCase();
                tagBuffer[0] = tag;
                tagBuffer[1] = null;
                // B-PER, for example, counts both b-per and per, so the table mixes full tags with
                // their types and its percentages can sum above 100.
                if ((tag.startsWith("b-") || tag.startsWith("i-"))
                        && tag.length() > 2) {
                    tagBuffer[1] = tag.substring(2);
                }
                for (String currentTag : tagBuffer) {
                    if (currentTag == null)
                        continue;
                    if (tagIndexes.containsKey(currentTag)) {
                        int ind = tagIndexes.get(currentTag);
                        tagOccurences[ind]++;
                    } else {
                        tagIndexes.put(currentTag, maxTagIndex);
                        tagOccurences[maxTagIndex++] = 1;
                    }
                }
            } catch (Exception ex) {

            }
            seqLen++;
        }
        System.out.println(name + " sequences statistics:");
        System.out.println("seqlen\tfrequency");
        System.out.println("----------------------------------------------");
        int total = 0;
        // Starting at 1 makes the total count only non-empty sequences; the next report line
        // prints the zero-length count from slot 0.
        for (int i = 1; i < sizeOfSequences.length; i++) {
            int j = sizeOfSequences[i];
            total += j;
            if (j > 0) {
                System.out.println(i + "\t" + j);
            }
        }
        System.out.println("----------------------------------------------");
        System.out.println(name + " lines = " + lines.size());
        System.out.println(name + " total sequences = " + total);
        System.out.println(name + " total sequences = "
                + sizeOfSequences[0]);
        System.out.println("----------------------------------------------");
        System.out.println("TAGS:");
        Iterator<String> allTags = tagIndexes.keySet().iterator();
        String tableHeader = "Tag\tOccurences\tPercent";
        String tableBody = "";
        while (allTags.hasNext()) {
            String tag = allTags.next();
            int occurences = tagOccurences[tagIndexes.get(tag)];
            // The percentage is relative to all lines, blank ones included, not to token lines.
            double percent = occurences * 100. / lines.size();
            tableBody += tag + "\t" + occurences + "\t" + percent + "\n";
        }
        if (tableBody.length() > 0) {
            tableBody = tableBody.substring(0, tableBody.length() - 1);
        }
        System.out.println(DataConverter.getTable(tableHeader + "\n"
                + tableBody, true));
    }

    /**
     * Overwrites each file with only the sequences of at most retain_len_seq lines.
     */
    private static void deleteSequences(String trainOutputFile,
            String testOutputFile, int retain_len_seq) {
        System.out.println("retain number = " + retain_len_seq);
        FileLines lines = DataConverter
                .getFileContentsAsLines(trainOutputFile);
        String result = deleteSequences(retain_len_seq, lines).toString();
        DataConverter.writeFileContentsFromString(trainOutputFile, result);
        lines = DataConverter.getFileContentsAsLines(testOutputFile);
        result = deleteSequences(retain_len_seq, lines).toString();
        DataConverter.writeFileContentsFromString(testOutputFile, result);
    }

    /**
     * Buffers each sequence and appends it plus a blank line only when its blank terminator
     * arrives and its line count is within the limit; with limit 2, lines a, b, blank, c, d, e,
     * blank yield a, b, blank. A final sequence with no blank line after it is dropped, and
     * consecutive blank lines survive as empty sequences.
     */
    private static StringBuilder deleteSequences(int retain_len_seq,
            FileLines lines) {
        StringBuilder result = new StringBuilder();
        StringBuilder sequence = new StringBuilder();
        int seqSize = 0;
        for (String string : lines) {
            if (string.length() == 0) {
                if (seqSize <= retain_len_seq) {
                    result.append(sequence).append('\n');
                }
                sequence.setLength(0);
                seqSize = 0;
                continue;
            }
            sequence.append(string).append('\n');
            seqSize++;
        }
        return result;
    }

    private static void showHelp() {
        System.out.println("all of file options are located in settings.txt");
        System.out.println("enter setting file name as first parameter.");
    }
}
