/*
 * Named node of the element tree, serializable so models can be saved whole.
 */
package merlin.data;

import java.io.Serializable;

public interface ICompElement extends Serializable
{
    String getName();
}
