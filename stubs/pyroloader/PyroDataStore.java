// Stand-in.
package pyroloader;

import java.awt.Color;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

public record PyroDataStore(Collection<IPyroSurface> getSurfaces, Collection<IPyroGeomSrc> getGeomObjs) implements IPyroDataStore
{
    public PyroDataStore(File fds) throws IOException
    {
        this(new ArrayList<>(), new ArrayList<>());
        Map<String, IPyroSurface> surfaces = new HashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (MatchResult r : Pattern.compile("&(\\w+)((?:'[^']*'|\"[^\"]*\"|[^/'\"])*)/").matcher(Files.readString(fds.toPath())).results()
            .sorted(Comparator.comparing(r -> !r.group(1).equalsIgnoreCase("SURF"))).toList())
        {
            String name = r.group(1).toUpperCase();
            Map<String, List<String>> keys = new HashMap<>();
            for (MatchResult k : Pattern.compile("(\\w+)\\s*=\\s*((?:'[^']*'|\"[^\"]*\"|[^=])*?)[\\s,]*(?=\\w+\\s*=|$)").matcher(r.group(2)).results().toList())
                keys.put(k.group(1).toUpperCase(), List.of(k.group(2).replaceAll("['\"]", "").split("\\s*,\\s*")));
            String id = keys.getOrDefault("ID", List.of(name + " " + counts.merge(name, 1, Integer::sum))).get(0);
            IPyroSurface[] surfs = keys.getOrDefault("SURF_ID", List.of()).stream()
                .map(s -> surfaces.computeIfAbsent(s, k -> new PyroSurface(k, Color.LIGHT_GRAY, null, null))).toArray(IPyroSurface[]::new);
            double[] xb = nums(keys, "XB"), a = new double[3], b = new double[3], v = nums(keys, "VERTS"), f = nums(keys, "FACES");
            int k = 0;
            for (int i = 0; i < xb.length / 2; i++)
            {
                a[i] = Math.min(xb[2 * i], xb[2 * i + 1]);
                b[i] = Math.max(xb[2 * i], xb[2 * i + 1]);
                k = b[i] - a[i] < b[k] - a[k] ? i : k;
            }
            PyroPoint3d[] loop = new PyroPoint3d[4], verts = new PyroPoint3d[v.length / 3];
            for (int j = 0; j < 4; j++)
            {
                double[] p = a.clone();
                p[(k + 1) % 3] = j % 3 == 0 ? a[(k + 1) % 3] : b[(k + 1) % 3];
                p[(k + 2) % 3] = j < 2 ? a[(k + 2) % 3] : b[(k + 2) % 3];
                loop[j] = new PyroPoint3d(p[0], p[1], p[2]);
            }
            int[] indices = new int[f.length / 4 * 3];
            IPyroPrimProps[] props = new IPyroPrimProps[f.length / 4];
            Arrays.setAll(verts, i -> new PyroPoint3d(v[3 * i], v[3 * i + 1], v[3 * i + 2]));
            Arrays.setAll(indices, i -> (int)f[i / 3 * 4 + i % 3] - 1);
            Arrays.setAll(props, i -> new PyroPrimProps(surfs[(int)f[4 * i + 3] - 1]));
            PyroGeom box = PyroGeom.box(new PyroPoint3d(a[0], a[1], a[2]), new PyroPoint3d(b[0], b[1], b[2]));
            if (name.equals("SURF"))
            {
                double[] rgb = nums(keys, "RGB"), w = nums(keys, "TEXTURE_WIDTH"), h = nums(keys, "TEXTURE_HEIGHT");
                List<String> map = keys.get("TEXTURE_MAP");
                IPyroSurface s = new PyroSurface(id, rgb.length < 3 ? Color.LIGHT_GRAY : new Color((int)rgb[0], (int)rgb[1], (int)rgb[2]),
                    map == null ? null : new PyroTexture(map.get(0), Files.readAllBytes(new File(fds.getParentFile(), map.get(0)).toPath())),
                    w.length + h.length == 0 ? null : new double[] { w.length == 0 ? 1 : w[0], h.length == 0 ? 1 : h[0] });
                getSurfaces.add(s);
                surfaces.put(id, s);
            }
            // GEOM FACES: three vertices and a surface a face, from 1
            int type = List.of("", "", "VENT", "OBST", "HOLE", "MESH", "GEOM").indexOf(name);
            IPyroGeom geom = type == 2 ? PyroGeom.polygon(new PyroPoint3d[][] { loop }) : type == 6 ? PyroGeom.mesh(3, verts, indices) : box;
            if (type > 1)
                getGeomObjs.add(new PyroGeomSrc(id, type == 6 ? 3 : type, geom, surfs, type == 6 ? props : null, List.of()));
        }
    }

    private static double[] nums(Map<String, List<String>> keys, String key) { return keys.getOrDefault(key, List.of()).stream().mapToDouble(Double::parseDouble).toArray(); }
}
