// Stand-in for JScience 2.x.
package org.jscience.physics.units;

public final class SI
{
    public static final Unit METER = new Unit("m");
}
