// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.awt.Color;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

public class PyroDataStore implements IPyroDataStore
{
    private static Pattern s_rec = Pattern.compile("&(\\w+)((?:'[^']*'|\"[^\"]*\"|[^/'\"]+)*+)/"), s_tok = Pattern.compile("'[^']*'|\"[^\"]*\"|=|[^\\s,='\"]+");
    private Collection<IPyroSurface> d_surfs;
    private Collection<IPyroGeomSrc> d_objs;

    public PyroDataStore(Collection<IPyroSurface> surfaces, Collection<IPyroGeomSrc> objs) { d_surfs = surfaces; d_objs = objs; }

    public PyroDataStore(File fds) throws IOException
    {
        this(new ArrayList<>(), new ArrayList<>());
        String text;
        try (InputStream in = new FileInputStream(fds))
        {
            text = new String(in.readAllBytes(), "UTF-8");
        }
        Map<String, IPyroSurface> named = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (MatchResult r : s_rec.matcher(text).results().sorted(Comparator.comparing(e -> !e.group(1).equalsIgnoreCase("SURF"))).toList())
        {
            Map<String, List<String>> m = new HashMap<>();
            List<String> v = new ArrayList<>();
            for (Matcher k = s_tok.matcher(r.group(2)); k.find(); )
                if (k.group().equals("="))
                    m.put(v.remove(v.size() - 1).toUpperCase(), v = new ArrayList<>());
                else
                    v.add(k.group().replaceAll("^['\"]|['\"]$", ""));
            String n = r.group(1).toUpperCase(), id = m.getOrDefault("ID", List.of(n + " " + counts.merge(n, 1, Integer::sum))).get(0);
            int t = List.of("SURF", "", "VENT", "OBST", "HOLE", "MESH", "GEOM").indexOf(n);
            if (t == 0)
            {
                double[] c = nums(m, "RGB"), w = nums(m, "TEXTURE_WIDTH"), h = nums(m, "TEXTURE_HEIGHT");
                v = m.get("TEXTURE_MAP");
                IPyroSurface s = new PyroSurface(id, c.length < 3 ? Color.LIGHT_GRAY : new Color((int) c[0], (int) c[1], (int) c[2]),
                    v == null ? null : new PyroTexture(v.get(0), Files.readAllBytes(new File(fds.getParentFile(), v.get(0)).toPath())),
                    w.length + h.length == 0 ? null : new double[] { w.length == 0 ? 1 : w[0], h.length == 0 ? 1 : h[0] });
                d_surfs.add(s);
                named.put(id, s);
            }
            else if (t > 1)
            {
                IPyroSurface[] ss = m.getOrDefault("SURF_ID", List.of()).stream().map(s -> named.computeIfAbsent(s, k -> new PyroSurface(k, Color.LIGHT_GRAY, null, null))).toArray(IPyroSurface[]::new);
                double[] x = nums(m, t == 6 ? "VERTS" : "XB"), f = nums(m, "FACES");
                PyroPoint3d[] p = new PyroPoint3d[x.length / 3];
                IPyroPrimProps[] pp = new IPyroPrimProps[f.length / 4];
                int[] idx = new int[pp.length * 3];
                Arrays.setAll(p, i -> new PyroPoint3d(x[3 * i], x[3 * i + 1], x[3 * i + 2]));
                Arrays.setAll(idx, i -> (int) f[i / 3 * 4 + i % 3] - 1);
                Arrays.setAll(pp, i -> new PyroPrimProps(ss[(int) f[4 * i + 3] - 1]));
                int a = 0;
                for (int i = 0; t < 6 && i < 3; i++)
                {
                    Arrays.sort(x, 2 * i, 2 * i + 2);
                    a = x[2 * i + 1] - x[2 * i] < x[2 * a + 1] - x[2 * a] ? i : a;
                }
                int u = 1 << (a + 1) % 3, w = 1 << (a + 2) % 3;
                IPyroGeom g = t == 6 ? PyroGeom.mesh(3, p, idx) : t > 2 ? PyroGeom.box(pt(x, 0), pt(x, 7)) : PyroGeom.polygon(new PyroPoint3d[][] { { pt(x, 0), pt(x, u), pt(x, u | w), pt(x, w) } });
                d_objs.add(new PyroGeomSrc(id, t == 6 ? 3 : t, g, t == 4 || t == 5 ? null : ss, pp.length == 0 ? null : pp));
            }
        }
    }

    private static double[] nums(Map<String, List<String>> m, String key) { return m.getOrDefault(key, List.of()).stream().mapToDouble(Double::parseDouble).toArray(); }
    private static PyroPoint3d pt(double[] xb, int hi) { return new PyroPoint3d(xb[hi & 1], xb[2 + (hi >> 1 & 1)], xb[4 + (hi >> 2 & 1)]); }

    @Override public Collection<IPyroSurface> getSurfaces() { return d_surfs; }
    @Override public Collection<IPyroGeomSrc> getGeomObjs() { return d_objs; }
}
