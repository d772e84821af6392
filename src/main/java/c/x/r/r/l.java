/*
 * Takes a configuration and a task executor in its constructor but keeps neither.
 */
package c.x.r.r;

public class l {
	public l(c.x.r.p.a configuration, c.x.r.r.p.a taskExecutor) {
	}

}
