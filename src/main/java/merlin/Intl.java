package merlin;

public final class Intl
{
    // no translations ship: the text itself
    public static String intl(String text) { return text; }
}
