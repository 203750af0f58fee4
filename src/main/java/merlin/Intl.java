/*
 * intl gives back its argument as it is, with no lookup or translation.
 */
package merlin;

public final class Intl
{
    public static String intl(String text) { return text; }
}
