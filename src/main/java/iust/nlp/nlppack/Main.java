/*
 * Runs one of the pack's command-line tools, chosen by the first program argument. The name is
 * matched without regard to case against a fixed chain of names, and the matching tool's main
 * method gets the remaining arguments. With no arguments, or with "help", a list of the tools is
 * printed instead. An unknown name prints a short message and runs nothing.
 */
package iust.nlp.nlppack;

import iust.nlp.amira.BpcTagger;
import iust.nlp.amira.PosTagger;
import iust.nlp.amira.TextExtractor;
import iust.nlp.conll.ConllFormatter;
import iust.nlp.corpusutils.colstandardize.ColumnStandardizer;
import iust.nlp.corpusutils.evaluator.ColumnEvaluator;
import iust.nlp.corpusutils.mixing.ChunkRemover;
import iust.nlp.corpusutils.mixing.FileMixer;
import iust.nlp.corpusutils.mixing.TagRemover;
import iust.nlp.corpusutils.sequenceutils.SequenceUtils;
import iust.nlp.corpusutils.slicer.TextSlicer;
import iust.nlp.corpusutils.stats.CorpusStats;
import iust.nlp.flexcrf.NerFeatureGenerator;
import iust.nlp.flexcrf.PredictConverter;
import iust.nlp.flexcrf.SentenceMarker;
import iust.nlp.namemarker.NameDbCreator;
import iust.nlp.namemarker.NameMarker;
import iust.nlp.noorretagger.ExtraPuncRemover;
import iust.nlp.noorretagger.Retagger;
import iust.nlp.noorretagger.StandardLineSeparator;
import iust.nlp.transliterate.Transliterator;
import iust.nlp.uppsala.PosTagFixer;
import iust.nlp.yamcha.StandardNlpEvaluator;

public class Main {

    /**
     * Returns a new array that holds args without its first numberOfRemovedArgs entries, copied in
     * order; for example {"retagger", "i=a.txt"} with 1 gives {"i=a.txt"}. The count must not
     * exceed args.length, or the array size would be negative.
     */
    private static String[] getNextArgs(int numberOfRemovedArgs, String[] args) {
        String[] newArgs = new String[args.length - numberOfRemovedArgs];
        System.arraycopy(args, numberOfRemovedArgs, newArgs, 0, newArgs.length);
        return newArgs;
    }

    public static void main(String[] args) {

        // This check must come first: every later step reads args[0], which does not exist when
        // the array is empty.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            showHelp();
            return;
        }
        // The tool name is cut off once, before the chain, so each tool's main sees only its own
        // arguments and may get an empty array.
        String[] newArgs = getNextArgs(1, args);
        // Each branch uses equalsIgnoreCase, so the mixed case written in some branches such as
        // "CorpusStats" has no effect: "corpusstats" matches just the same.
        if (args[0].equalsIgnoreCase("namedbcreator")) {
            NameDbCreator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("namemarker")) {
            NameMarker.main(newArgs);
        } else if (args[0].equalsIgnoreCase("pnamemarker")) {
            // This class has the same simple name as the NameMarker imported above, so it is
            // written with its full package name to reach a different class.
            ir.ac.telrario.wikipedia.NameMarker.main(newArgs);
        } else if (args[0].equalsIgnoreCase("retagger")) {
            Retagger.main(newArgs);
        } else if (args[0].equalsIgnoreCase("puncremover")) {
            ExtraPuncRemover.main(newArgs);
        } else if (args[0].equalsIgnoreCase("transliterator")) {
            Transliterator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("textextractor")) {
            TextExtractor.main(newArgs);
        } else if (args[0].equalsIgnoreCase("bpctagger")) {
            BpcTagger.main(newArgs);
        } else if (args[0].equalsIgnoreCase("postagger")) {
            PosTagger.main(newArgs);
        } else if (args[0].equalsIgnoreCase("chunkremover")) {
            ChunkRemover.main(newArgs);
        } else if (args[0].equalsIgnoreCase("tagremover")) {
            TagRemover.main(newArgs);
        } else if (args[0].equalsIgnoreCase("columnstandardizer")) {
            ColumnStandardizer.main(newArgs);
        } else if (args[0].equalsIgnoreCase("filemixer")) {
            FileMixer.main(newArgs);
        } else if (args[0].equalsIgnoreCase("nerfeaturegenerator")) {
            NerFeatureGenerator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("sentencemarker")) {
            SentenceMarker.main(newArgs);
        } else if (args[0].equalsIgnoreCase("standardnlpevaluator")) {
            StandardNlpEvaluator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("sequenceutils")) {
            SequenceUtils.main(newArgs);
        } else if (args[0].equalsIgnoreCase("standardevaluator")) {
            // The name "standardevaluator" runs ColumnEvaluator, while "standardnlpevaluator"
            // above runs a different class, StandardNlpEvaluator.
            ColumnEvaluator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("predictconverter")) {
            PredictConverter.main(newArgs);
        } else if (args[0].equalsIgnoreCase("standardlineseparator")) {
            StandardLineSeparator.main(newArgs);
        } else if (args[0].equalsIgnoreCase("CorpusStats")) {
            CorpusStats.main(newArgs);
        } else if (args[0].equalsIgnoreCase("TextSlicer")) {
            TextSlicer.main(newArgs);
        } else if (args[0].equalsIgnoreCase("conllformatter")) {
            ConllFormatter.main(newArgs);
        } else if (args[0].equalsIgnoreCase("postagfixer")) {
            PosTagFixer.main(newArgs);
        } else {
            // Only an unmatched name reaches this line; the method then returns normally without
            // running any tool.
            System.out.println("No such parameter, use help parameter for more information.");
        }
    }

    /**
     * Prints the help screen. The names shown are display labels, and some differ in spacing or
     * spelling from the strings that main matches, so adding or renaming a tool means changing
     * both the if-chain and this text.
     */
    private static void showHelp() {
        System.out.println("Welcome to Alex Example's Parsi/Arabic NLP Pack");
        System.out.println("You can use one of this programs:");
        
        System.out.println("----------------Standard Tools------------------------");
        System.out.println("Transliterator             A handy tool to transliterate and untransliterate Parsi/Arabic texts.");
        System.out.println("Tag Remover                A handy tool to remove desired tags.");
        System.out.println("ChunkRemover               A handy tool to remove B- and I- chunks.");
        System.out.println("FileMixer                  A handy tool to mixing standard columned-lined-tagged files.");
        System.out.println("ColumnStandardizer         A tool to standardize columns. It coverts English words to Parsi/Arabic words for better training phase.");
        System.out.println("StandardEvaluator          A tool to evaluate any standard columned standard text for anny tags");
        System.out.println("SequenceUtils              Some handy tools to work with sequqnces. Sequences are delimited with periods.");
        System.out.println("CorpusStats                Some handy tools to give statistics" + "about corpus.");
        System.out.println("TextSlicer                 Some handy tools to slice an standard corpus to some slices for easier processing.");
        System.out.println("CoNLLFormatter             Some simple tool to convert an unformatted text to a standard CoNLL text. Especially for using with Seraji's POS Tagger.");

        System.out.println("----------------------Fixer---------------------------");
        System.out.println("PosTagFixer                        A very simple tool to manipulate wrong lines which are produced by Seraji's TNT POS Tagger");

        System.out.println("-------------------NOOR Corpus------------------------");
        System.out.println("Retagger                   A tool for Noor corpuses and converting them to standard data.");
        System.out.println("PuncRemover                A tool for Noor corpuses to remove extra puncs they distinguished after using Amira program.");
        System.out.println("StandardLineSeparator      A tool for dummies.");

        System.out.println("--------------------AMIRA-----------------------------");
        System.out.println("TextExtractor              A tool to convert Amira tags to non-formatted text.");
        System.out.println("BPCTagger                  A tool to convert Amira BPC tags to standard lined tagged text.");
        System.out.println("POSTagger                  A lagacy tool to convert Amira POS tags to standard lined tagged text. Using BPCTagger is better than this option.");

        System.out.println("---------------------FlexCRF--------------------------");
        System.out.println("NERFeatureGeneretor        A tool to make ner features for FlexCRF program.");
        System.out.println("SentenceMarker             A tool to enter one and just one new linefeed character after each period character in a standard file. "
                + "This structure is used in some applications like FlexCRF to define" + "sentence boundries.");
        System.out.println("PredictConverter           A tool to make a .untagged.model file to a 3 column file. "
                + "First column is main data which starts with w:0:<word> and second " + " is predicate (POS) tag and last one is predicted tag.");

        System.out.println("----------------------NAME DB-------------------------");
        System.out.println("NameDbCreator              A tool for creating name database.");
        System.out.println("PNameMarker                A tool for injecting persian names in file.");
        System.out.println("NameMarker                 A tool for injecting names in file.");

        System.out.println("-----------------------YAMCHA-------------------------");
        System.out.println("StandardNlpEvaluator       Some Tools to work with yamcha program.");
        System.out.println("------------------------------------------------------");

        // Giving only a tool name passes an empty array to that tool's main; ExtraPuncRemover, for
        // example, prints its own parameter help in that case.
        System.out.println("For more help in each programs, just write its name as one prameter.");
    }
}
