// Stand-in.
package pyroloader;

public class PyroTexture
{
    public String filename;
    public byte[] data;

    public PyroTexture(String filename, byte[] data) { this.filename = filename; this.data = data; }
}
