/*
 * Empty interface that l and m accept as their taskExecutor parameter.
 */
package c.x.r.r.p;

public interface a {

}
