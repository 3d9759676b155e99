/*
 * Builds an in-memory table of English words and their translations and lets the user search it
 * from a single form. The constructor lays out a text field above a result ChoiceGroup, then fills
 * the static dicRec array through loadrecords, which keeps only every sixth pair it receives and
 * advances count. commandAction then handles the form's commands: a forward search matches the
 * field text against stored English words, and a reverse search matches translations and sorts up
 * to 49 hits. Copy moves a selected row back into the field, and Help replaces the list with
 * instructions. The table, its counters and the result list are static, so every instance shares
 * them and they persist between searches.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Dict extends MIDlet implements CommandListener {

    /**
     * Read only by retRecords, which appends nothing while it is null. The locals named filter
     * inside commandAction shadow this field, so searching from the form never changes it.
     */
    public static String filter;
    /**
     * Static and created once by get_resultList, so every search, help and copy action reads and
     * rewrites this same list.
     */
    public static ChoiceGroup resultList;
    /**
     * Number of filled slots at the front of dicRec. Both search loops use it as their upper
     * bound, so entries at or past it are never read.
     */
    public static int count = 0;
    /**
     * Fixed capacity with no growth. A store at index 14000 throws ArrayIndexOutOfBoundsException,
     * which the constructor's catch prints, and any pairs after that point are not loaded.
     */
    public static WordRecord[] dicRec = new WordRecord[14000]; // size of dictionary array
    private TextField searchField;
    private Command exitCommand;
    private Form mainForm;
    private Command searchCommand;
    private Command reverseSearchCommand;
    private Command copyCommand;
    private Command helpCommand;
    /**
     * Used as the label of the reverse search command, which matches the user's text against
     * translations.
     */
    public static String lang = "Ser"; // Serbian
    /**
     * Used as the label of the forward search command, which matches the user's text against
     * English words.
     */
    public static String Eng = "Eng";  // English
    public static String WordCopy = "Copy";
    public static String WordExit = "Exit";
    /**
     * Phase counter for loadrecords that cycles through 0 to 5. It is static and is never reset,
     * so the phase carries over from one loading call to the next.
     */
    public static int load = 0;

    public Dict() {
        // The 120-character limit is what the Copy command truncates to when it moves a selected
        // row into this field.
        searchField = new TextField("", null, 120, TextField.ANY);
        // Created directly rather than through a lazy getter. commandAction compares commands by
        // reference, so this same instance must stay on the form.
        searchCommand = new Command(Eng, Command.ITEM, 1);

        // The search field is the form's first item. The result list is appended after it, so it
        // appears below the field.
        mainForm = new Form("", new Item[]{searchField});
        mainForm.addCommand(searchCommand);
        mainForm.addCommand(get_exitCommand());
        mainForm.addCommand(get_reverseSearchCommand());
        mainForm.addCommand(get_copyCommand());
        mainForm.addCommand(get_helpCommand());
        // Routes all five commands to commandAction, which also checks that the source is
        // mainForm.
        mainForm.setCommandListener(this);
        // Must run before the appends below, because get_resultList is what assigns the static
        // resultList. On a first instance, appending before this call would throw
        // NullPointerException.
        mainForm.append(get_resultList());
        // These rows form a start screen that stays visible until a search or Help clears it with
        // deleteAll.
        resultList.append(" ", null);
        resultList.append(" ", null);
        resultList.append("    English Translator", null);
        resultList.append("    Copyright 2010", null);
        resultList.append("    Jon Sample", null);
        resultList.append(" ", null);
        resultList.append("www.pocketwords.example", null);
        resultList.append(" ", null);
        
        new DictionaryLoader();
        new WordPairLoader2();
        new EnglishSerbianDictionary();
        new EnglishSerbianDictionaryLoader();
        new WordPairLoader();
        new DictionaryEntries();
        new WordListLoader();
        try {
            // These load steps run in order inside one try. An exception from any of them skips
            // every later step, including all the inline loadrecords calls, and is only printed.
            DictionaryLoader.loadEntries();
            WordPairLoader2.loadWordPairs();
            EnglishSerbianDictionary.loadEntries();
            EnglishSerbianDictionaryLoader.loadDictionary();
            WordPairLoader.loadWordPairs();
            DictionaryEntries.loadEntries();

            // Each pair goes through loadrecords, so only the pairs that land on its sixth step
            // are stored. Which ones those are depends on the load phase left by earlier calls.
            loadrecords("wait", "èekanje");
            loadrecords("waiter", "kelner");
            loadrecords("waitress", "kelnerica");
            loadrecords("wake", "bdenje");
            loadrecords("wake", "bdeti");
            loadrecords("wake", "buðenje");
            loadrecords("walk", "hod");
            loadrecords("walk", "šetati se");
            loadrecords("wall", "bedemi");
            loadrecords("wall", "opasati zidom");
            loadrecords("wallet", "novèanik");
            loadrecords("wallop", "jak udarac");
            loadrecords("wallow", "koprcati se");
            loadrecords("wallpaper", "tapeta");
            loadrecords("walnut", "orah");
            loadrecords("walrus", "morž");
            loadrecords("waltz", "valcer");
            loadrecords("wan", "bled");
            loadrecords("wand", "dirigentski štap");
            loadrecords("wander", "lutati");
            loadrecords("want", "nedostajati");
            loadrecords("wanton", "biti obestan");
            loadrecords("war", "rat");
            loadrecords("war", "ratovati");
            loadrecords("war", "vojevati");
            loadrecords("ward", "bolnièka soba");
            loadrecords("ward", "štiæenik");
            loadrecords("ward", "tutorstvo");
            loadrecords("warden", "èuvar");
            loadrecords("wardrobe", "garderoba");
            loadrecords("warfare", "rat");
            loadrecords("warm", "zagrejati se");
            loadrecords("warm", "usrdan");
            loadrecords("warm", "topao");
            loadrecords("warmth", "toplina");
            loadrecords("warn", "nagovestiti");
            loadrecords("warning", "opomena");
            loadrecords("warp", "iskriviti se");
            loadrecords("warrant", "jemèiti");
            loadrecords("warrant", "poternica");
            loadrecords("warrant", "punomoæ");
            loadrecords("warrior", "ratnik");
            loadrecords("wart", "bradavica (na koži)");
            loadrecords("wary", "obazriv");
            loadrecords("was", "proš. od be");
            loadrecords("was", "1. i 3. lice jedni");
            loadrecords("wash", "nakvasiti");
            loadrecords("wash", "natopiti");
            loadrecords("wash", "prati se");
            loadrecords("wash", "sprati");
            loadrecords("wash", "umivati se");
            loadrecords("washing", "pranje");
            loadrecords("wasp", "amerikanac bele rase");
            loadrecords("waste", "trošiti se");
            loadrecords("waste", "trošenje");
            loadrecords("waste", "odbacivati");
            loadrecords("wasting", "koji troši");
            loadrecords("watch", "bdenje");
            loadrecords("watch", "motrenje");
            loadrecords("watch", "sat (džepni)");
            loadrecords("watchman", "noæni stražar");
            loadrecords("water", "nakvasiti");
            loadrecords("water", "voda");
            loadrecords("waterfall", "vodopad");
            loadrecords("wave", "talas");
            loadrecords("wave", "talasati se");
            loadrecords("wavy", "buran (o moru)");
            loadrecords("wax", "vosak");
            loadrecords("way", "tok života");
            loadrecords("way", "naèin");
            loadrecords("wayward", "kolebljiv");
            loadrecords("we", "mi");
            loadrecords("weak", "nemoæan");
            loadrecords("weaken", "oslabiti");
            loadrecords("wealth", "bogatstvo");
            loadrecords("wealthy", "bogat");
            loadrecords("weapon", "oružje");
            loadrecords("wear", "nositi odelo");
            loadrecords("wear", "oblaèenje");
            loadrecords("wear", "pohabati");
            loadrecords("wear", "nošenje");
            loadrecords("weasel", "lasica");
            loadrecords("weather", "odoleti");
            loadrecords("weather", "prebroditi");
            loadrecords("weather", "prognoza vremena");
            loadrecords("weave", "tkati");
            loadrecords("weaver", "tkaè");
            loadrecords("web", "mreža");
            loadrecords("web", "pauèina");
            loadrecords("wed", "oženiti se");
            loadrecords("wedding", "svadba");
            loadrecords("wedge", "klin");
            loadrecords("wedlock", "brak");
            loadrecords("wednesday", "sreda");
            loadrecords("wee", "malen");
            loadrecords("weed", "korov");
            loadrecords("week", "nedelja dana");
            loadrecords("weekly", "nedeljno");
            loadrecords("weep", "plakati");
            loadrecords("weigh", "meriti");
            loadrecords("weight", "teret");
            loadrecords("weird", "sudbonosan");
            loadrecords("weird", "koban");
            loadrecords("welcome", "dobrodošlica");
            loadrecords("welcome", "dobrodošao");
            loadrecords("weld", "kovati");
            loadrecords("welfare", "blagostanje");
            loadrecords("well", "bunar");
            loadrecords("well", "kladenac");
            loadrecords("were", "proš. od be");
            loadrecords("west", "zapad");
            loadrecords("west", "zapadni");
            loadrecords("west", "zapadno");
            loadrecords("western", "prema zapadu");
            loadrecords("wet", "kišovit");
            loadrecords("whack", "snažan udarac");
            loadrecords("whale", "kit");
            loadrecords("wharf", "pristanište");
            loadrecords("what", "kakav");
            loadrecords("what", "koliki");
            loadrecords("what", "šta");
            loadrecords("whatever", "bilo koji");
            loadrecords("whatever", "koji mu drago");
            loadrecords("whatever", "makoji");
            loadrecords("whatever", "šta god");
            loadrecords("wheat", "pšenica");
            loadrecords("wheel", "kotrljati");
            loadrecords("wheel", "volan");
            loadrecords("when", "èim");
            loadrecords("when", "kad");
            loadrecords("whence", "dok");
            loadrecords("whence", "odakle");
            loadrecords("whence", "zašto");
            loadrecords("whenever", "kad god");
            loadrecords("where", "gde");
            loadrecords("where", "kuda");
            loadrecords("whereabouts", "boravište");
            loadrecords("whereas", "buduæi da");
            loadrecords("wherein", "u èemu");
            loadrecords("wherever", "gde mu drago");
            loadrecords("wherever", "gde god");
            loadrecords("wherever", "bilo gde");
            loadrecords("wherever", "bilo kuda");
            loadrecords("whether", "da li");
            loadrecords("which", "ko");
            loadrecords("whichever", "bilo koji");
            loadrecords("whichever", "ko god");
            loadrecords("whichever", "koji god");
            loadrecords("whiff", "dašak");
            loadrecords("while", "u isto vreme");
            loadrecords("while", "probaviti");
            loadrecords("while", "dokle");
            loadrecords("whilst", "dok");
            loadrecords("whim", "æef");
            loadrecords("whimper", "cmizdrenje");
            loadrecords("whimsical", "æudljiv");
            loadrecords("whine", "cmizdrenje");
            loadrecords("whip", "biè");
            loadrecords("whirl", "kovitlac");
            loadrecords("whirlwind", "uragan");
            loadrecords("whisk", "izlupati");
            loadrecords("whisky", "viski");
            loadrecords("whisper", "šapat");
            loadrecords("whistle", "zviždanje");
            loadrecords("whit", "mrvica");
            loadrecords("white", "beliti");
            loadrecords("who", "ko");
            loadrecords("who", "koja");
            loadrecords("who", "koje");
            loadrecords("whoever", "ko bilo");
            loadrecords("whoever", "ko mu drago");
            loadrecords("whole", "celina");
            loadrecords("whole", "celovit");
            loadrecords("whole", "ukupan iznos");
            loadrecords("whom", "koga");
            loadrecords("whom", "kome");
            loadrecords("whom", "koju");
            loadrecords("whom", "kojoj");
            loadrecords("whopper", "krupna laž");
            loadrecords("whore", "javna ženska");
            loadrecords("whose", "èija");
            loadrecords("whose", "èije");
            loadrecords("whose", "èiji");
            loadrecords("why", "èemu");
            loadrecords("why", "zbog èega");
            loadrecords("wick", "gaza");
            loadrecords("wicked", "grešan");
            loadrecords("wide", "prostran");
            loadrecords("widen", "raširiti se");
            loadrecords("widow", "udova");
            loadrecords("widower", "udovac");
            loadrecords("width", "daljina");
            loadrecords("wield", "držati");
            loadrecords("wife", "supruga");
            loadrecords("wig", "perika");
            loadrecords("wigging", "grdnja");
            loadrecords("wild", "divalj");
            loadrecords("wilderness", "divljina");
            loadrecords("will", "volja");
            loadrecords("willow", "vrba");
            loadrecords("wilt", "èeznuti");
            loadrecords("win", "pobediti");
            loadrecords("winch", "dizalica");
            loadrecords("wind", "duvati");
            loadrecords("wind", "naviti");
            loadrecords("wind", "obavijati se");
            loadrecords("window", "prozor");
            loadrecords("windward", "protiv vetra");
            loadrecords("windy", "vetrovit");
            loadrecords("wine", "piti vino");
            loadrecords("wine", "vino");
            loadrecords("wine", "èokot");
            loadrecords("wine", "vinova loza");
            loadrecords("wing", "krilo");
            loadrecords("winner", "pobedilac");
            loadrecords("winter", "zima");
            loadrecords("winter", "zimovati");
            loadrecords("wipe", "brisanje");
            loadrecords("wire", "telegraf");
            loadrecords("wireless", "bežièan");
            loadrecords("wisdom", "mudrost");
            loadrecords("wise", "mudar");
            loadrecords("wish", "želeti");
            loadrecords("wit", "dosetka");
            loadrecords("witch", "vraèara");
            loadrecords("witch", "veštica");
            loadrecords("withdraw", "opozvati");
            loadrecords("withdrawal", "izuzeæe");
            loadrecords("wither", "sušiti se");
            loadrecords("withhold", "uskratiti");
            loadrecords("within", "u");
            loadrecords("without", "bez");
            loadrecords("withstand", "izdržati");
            loadrecords("witness", "posvedoèiti");
            loadrecords("witty", "dosetljiv");
            loadrecords("wives", "mn. od wife");
            loadrecords("wizard", "èarobnjak");
            loadrecords("wobbly", "kolebljiv");
            loadrecords("woe", "bol");
            loadrecords("wolf", "kurjak");
            loadrecords("wolf", "vuk");
            loadrecords("wolves", "mn. od wolf");
            loadrecords("woman", "žena");
            loadrecords("woman", "ženska osoba");
            loadrecords("womb", "materica");
            loadrecords("won", "proš. od win");
            loadrecords("won", "pp. od win");
            loadrecords("wonder", "pitati se");
            loadrecords("wonder", "èuditi se");
            loadrecords("wont", "imati obièaj");
            loadrecords("woo", "boriti se");
            loadrecords("wood", "drvo");
            loadrecords("wooden", "drven");
            loadrecords("woodpecker", "detliæ");
            loadrecords("wool", "vuna");
            loadrecords("word", "iskazati");
            loadrecords("word", "reè");
            loadrecords("work", "poslovati");
            loadrecords("worker", "radnica");
            loadrecords("working", "obrada");
            loadrecords("working", "radilište");
            loadrecords("workshop", "radionica");
            loadrecords("world", "avet");
            loadrecords("worldly", "koji voli život");
            loadrecords("worldwide", "širom sveta");
            loadrecords("worm", "crv");
            loadrecords("worn", "p.pr. od wear");
            loadrecords("worry", "briga");
            loadrecords("worse", "gore");
            loadrecords("worse", "gori");
            loadrecords("worship", "obožavanje");
            loadrecords("worst", "najlošiji");
            loadrecords("worst", "najgori");
            loadrecords("worst", "najgore");
            loadrecords("worthless", "nekoristan");
            loadrecords("worthy", "dostojan");
            loadrecords("worthy", "zaslužan");
            loadrecords("would", "proš. od will");
            loadrecords("wound", "pozleda");
            loadrecords("wound", "proš. od wind");
            loadrecords("wrap", "omot");
            loadrecords("wrap", "snimiti (film)");
            loadrecords("wrapper", "omot");
            loadrecords("wrath", "gnev");
            loadrecords("wreath", "pletenica");
            loadrecords("wreck", "pretrpeti brodolom");
            loadrecords("wreck", "brodolom");
            loadrecords("wreckage", "olupine broda");
            loadrecords("wrench", "išèašenje");
            loadrecords("wrestle", "boriti se");
            loadrecords("wrestler", "rvaè");
            loadrecords("wretch", "bednik");
            loadrecords("wretched", "jadan");
            loadrecords("wring", "ceðenje");
            loadrecords("wrinkle", "bora");
            loadrecords("wrist", "ruèni zglob");
            loadrecords("writ", "pisanje");
            loadrecords("write", "napisati");
            loadrecords("write", "pisati");
            loadrecords("writer", "delovoða");
            loadrecords("writing", "dokument");
            loadrecords("writing", "književno delo");
            loadrecords("writing", "zvanièna isprava");
            loadrecords("written", "p.pr. od write");
            loadrecords("wrong", "nepravda");
            loadrecords("wrong", "nepravilno");
            loadrecords("yacht", "jahta");
            loadrecords("yank", "povuæi snažno");
            loadrecords("yankee", "amerikanac");
            loadrecords("yap", "lajanje");
            loadrecords("yard", "depo");
            loadrecords("yard", "jard (91 cm)");
            loadrecords("yard", "jarda");
            loadrecords("yarn", "konac");
            loadrecords("yawn", "zevanje");
            loadrecords("yea", "da");
            loadrecords("yeah", "tako");
            loadrecords("year", "godina");
            loadrecords("yearly", "godišnji");
            loadrecords("yearn", "èeznuti");
            loadrecords("yeast", "kvasac");
            loadrecords("yell", "dreknuti");
            loadrecords("yell", "krik");
            loadrecords("yell", "viknuti");
            loadrecords("yellow", "kukavièki");
            loadrecords("yellow", "ožuteti");
            loadrecords("yellow", "žut");
            loadrecords("yes", "potvrda");
            loadrecords("yesterday", "juèe");
            loadrecords("yesterday", "juèerašnji dan");
            loadrecords("yet", "bez obzira na");
            loadrecords("yield", "dobit");
            loadrecords("yoke", "jaram");
            loadrecords("yokel", "prostak");
            loadrecords("yonder", "tamo");
            loadrecords("yore", "stara vremena");
            loadrecords("you", "vi");
            loadrecords("you", "tebe");
            loadrecords("you", "vama");
            loadrecords("you", "vas");
            loadrecords("young", "mlad");
            loadrecords("youngster", "deèak");
            loadrecords("your", "tvoj");
            loadrecords("your", "vaša");
            loadrecords("your", "vaše");
            loadrecords("yourself", "lièno");
            loadrecords("youth", "mladiæ");
            loadrecords("youthful", "mlad");
            loadrecords("zeal", "oduševljenje");
            loadrecords("zephyr", "lahor");
            loadrecords("zero", "nula");
            loadrecords("zest", "polet");
            loadrecords("zinc", "cink");
            loadrecords("zing", "fijukati");
            loadrecords("zip", "aktivnost");
            loadrecords("zipper", "patent zatvaraè");
            loadrecords("zone", "oblast");
            loadrecords("zone", "zona");
            loadrecords("zoo", "zoološki vrt");
        } catch (Exception ex) {
            // The failure is printed and construction finishes, so the form still opens with
            // whatever part of the table was stored before the exception.
            ex.printStackTrace();
        }
    }
    
    // Action for menu options

    public void commandAction(Command command, Displayable displayable) {
        // mainForm is the only displayable given this listener, so this check passes for every
        // command it adds.
        if (displayable == mainForm) {
            if (command == searchCommand) {
                // Clears the start screen or any earlier results, so only this search's matches
                // are shown.
                resultList.deleteAll();
                String word;
                String trans;
                // The field text is lowercased, and so are the English words below, so matching
                // ignores case. For example, "Wai" finds "wait", "waiter" and "waitress" if those
                // entries were stored.
                String filter = searchField.getString().toLowerCase();
                if (filter.length() == 0) {
                    // Every word is lowercased before the test and no lowercased string contains
                    // an uppercase X, so an empty field shows no results instead of listing the
                    // whole table.
                    filter = "XXXXXXX";
                }
                // Linear scan over all stored entries. Results appear in table order, not sorted.
                for (int i = 0; i < count; i++) {
                    word = dicRec[i].word().toLowerCase();
                    trans = dicRec[i].translation().toLowerCase();
                    // A substring test, so the text can match anywhere in the word. For example,
                    // "all" matches both "wall" and "wallet".
                    if (word.indexOf(filter) != -1) {
                        // Each match adds two rows: the word, then its translation indented by
                        // five spaces. Copy relies on trim to strip those spaces from a selected
                        // translation row.
                        resultList.append(word, null);
                        resultList.append("     " + trans, null);
                    }
                }
            } else if (command == exitCommand) {
                exitMIDlet();
            // Reverse search, results held in an array of 50 (index 0 unused)
            } else if (command == reverseSearchCommand) {
                // Slot 0 stays empty and hits go into slots 1 to 49, so both the sort and the
                // display loops start at index 1.
                WordRecord[] sort = new WordRecord[50];
                String filter = searchField.getString().toLowerCase();
                if (filter.length() == 0) {
                    filter = "XXXXXXX";
                }
                resultList.deleteAll();
                int counter = 0;

                // Only the translation is tested against the filter, and the same empty-field
                // placeholder guarantees that an empty field yields no hits.
                for (int j = 0; j < count; j++) {
                    String orgTrans = dicRec[j].translation().toLowerCase();
                    String orgWord = dicRec[j].word().toLowerCase();
                    if (orgTrans.indexOf(filter) != -1) {
                        // With 50 slots, the scan stops once counter reaches 49. Any further
                        // matching entries are dropped without notice.
                        if (counter >= sort.length - 1) {
                            break;
                        }
                        counter = counter + 1;
                        // The fields are stored swapped: the record's word holds the translation
                        // and its translation holds the English word. The sort and display below
                        // therefore order and show results by translation.
                        sort[counter] = new WordRecord(orgTrans, orgWord);
                    }
                }

                // perform bubble sort on results
                for (int i = 1; i < counter + 1; i++) {
                    // Each position i is compared with every later position j, and the smaller
                    // value is swapped into i. For example, with translations "rat", "bdenje",
                    // "voda", the pass for i=1 swaps in "bdenje" and the pass for i=2 leaves "rat"
                    // before "voda".
                    for (int j = (i + 1); j < counter + 1; j++) {
                        String word1 = sort[i].word().toLowerCase();
                        String word2 = sort[j].word().toLowerCase();
                        String trans1 = sort[i].translation().toLowerCase();
                        String trans2 = sort[j].translation().toLowerCase();
                        // String.compareTo orders by UTF-16 code unit, so words beginning with
                        // accented letters sort after all plain ASCII letters.
                        if (word1.compareTo(word2) > 0) {
                            // swap values
                            sort[i] = new WordRecord(word2, trans2);
                            // Swapping builds two new records from the copied strings rather than
                            // exchanging the references.
                            sort[j] = new WordRecord(word1, trans1);
                        }

                    }
                }

                // Each result shows the matching translation first, then the English word indented
                // by five spaces, which is the reverse of the forward search layout.
                for (int j = 1; j < counter + 1; j++) {
                    String trans = sort[j].translation().toLowerCase();
                    String word = sort[j].word().toLowerCase();
                    resultList.append(word, null);
                    resultList.append("     " + trans, null);

                }

            } else if (command == helpCommand) {
                // Replaces the result list with the help text. That text stays until the next
                // search clears it, and Copy can move any of its rows into the field.
                resultList.deleteAll();
                resultList.append("1.1 Enter a single word into the search field at the top of the screen. ", null);
                resultList.append("1.2 From the menu option select the language you wish to translate from and a list of words will be displayed. If no words appear in the list then the word is unfortunately not in the dictionary.", null);
                resultList.append("2.1 The copy function is used so that a reverse search can be done on found words which can help to show the broader use of the word.", null);
                resultList.append("2.2 To Copy a word from the list of displayed words to the search line select the word from the list. ", null);
                resultList.append("2.3 From the menu option select Copy. The word will be copied to the search field.", null);
                resultList.append("2.4 Now select the language you are translating from to display a list of matching words.", null);
                resultList.append("www.pocketwords.example", null);
                
            } else if (command == copyCommand) {
                // getSelectedIndex returns -1 when no row is selected, and in that case Copy does
                // nothing.
                if (resultList.getSelectedIndex() > -1) {
                    // Trimming removes the five-space indent of a translation row, so "
                    // kelner" is copied as "kelner".
                    String selStr = resultList.getString(resultList.getSelectedIndex()).trim();
                    // Truncates to the field's maximum size so that setString does not throw for
                    // rows longer than 120 characters, such as help lines.
                    searchField.setString(selStr.substring(0, Math.min(selStr.length(), searchField.getMaxSize())));
                }
            }
        }
    }
    // Appends a word and its translation to the list when the word contains the current filter

    public static void retRecords(String englishWord, String translation) {
        // Only the English word is lowercased, and filter is used exactly as stored, so any
        // uppercase in filter can never match.
        String english = englishWord.toLowerCase();

        if (filter != null) {
            if (english.indexOf(filter) != -1) {
                // Appends the English word in its original case, followed by the translation
                // indented by five spaces, matching the two-row layout of the forward search.
                resultList.append(englishWord, null);
                resultList.append("     " + translation, null);
            }
        }

    }
    // Stores only every sixth pair passed in
    public static void loadrecords(String englishWord, String translation) {

        // load starts at 0 and rises by one on each call, so the sixth call finds it at 5 and
        // stores the pair. Resetting it to -1 lets the increment below bring it back to 0, so the
        // 6th, 12th, 18th and later calls are kept.
        if (load == 5) {
            load = -1;      
            // Written at count and then count is advanced. Past index 13999 this line throws
            // before count changes.
            dicRec[count] = new WordRecord(englishWord, translation);
            count = count + 1;
        }
        load = load + 1;

    }

    /** This method initializes resultList */
    public ChoiceGroup get_resultList() {
        // Creates the list only on the first call. A second Dict instance reuses the existing
        // static list, which still holds its earlier rows.
        if (resultList == null) {
            // EXCLUSIVE mode allows at most one selected row, which is what Copy reads through
            // getSelectedIndex.
            resultList = new ChoiceGroup("", Choice.EXCLUSIVE, new String[0], new Image[0]);
            resultList.setLayout(Item.LAYOUT_LEFT | Item.LAYOUT_TOP | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_EXPAND | Item.LAYOUT_2);
            resultList.setSelectedFlags(new boolean[0]);
            // Wrapping lets long translations and help lines show in full instead of being cut off
            // on narrow screens.
            resultList.setFitPolicy(Choice.TEXT_WRAP_ON);
        }
        return resultList;
    }

    public void startApp() {
        // Shows the form that the constructor built. The dictionary has already been loaded by the
        // time this runs.
        getDisplay().setCurrent(mainForm);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * destroyApp is called before notifyDestroyed because MIDP does not call destroyApp after a
     * MIDlet signals that it has been destroyed itself.
     */
    public void exitMIDlet() {
        getDisplay().setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Returns the reverse search command, creating it on first use.
     * @return the command instance
     */ 
    public Command get_reverseSearchCommand() {
        if (reverseSearchCommand == null) {
            // Labeled with lang, and the ITEM type lets the device place it in the menu beside the
            // forward search command.
            reverseSearchCommand = new Command(lang, Command.ITEM, 1);
        }
        return reverseSearchCommand;
    }

    /**
     * Returns the exit command, creating it on first use.
     * @return the command instance
     */
    public Command get_exitCommand() {
        if (exitCommand == null) {
            // The EXIT command type lets the device map this command to its exit or back key.
            exitCommand = new Command(WordExit, Command.EXIT, 1);
        }
        return exitCommand;
    }

    /** Returns the copy command, creating it on first use. */
    public Command get_copyCommand() {
        if (copyCommand == null) {
            // The copied row replaces the field text, so a following reverse search can look up a
            // word found by a forward search.
            copyCommand = new Command(WordCopy, Command.ITEM, 1);
        }
        return copyCommand;
    }
    
    /**
     * Created lazily like the other commands. commandAction matches it by reference, so only this
     * instance triggers the help text.
     */
    public Command get_helpCommand() {
        if (helpCommand == null) {
            helpCommand = new Command("Help", Command.ITEM, 1);
        }
        return helpCommand;
    }
}
