/*
 * Calls c.x.i.e once when the class loads. The constructor ignores both of its arguments.
 */
package c.x.r.r;

import androidx.work.impl.WorkDatabase;

public class m implements c.x.l {
	static {
		c.x.i.e("WorkProgressUpdater");
	}

	public m(
			WorkDatabase workDatabase,
			c.x.r.r.p.a taskExecutor) {
	}
}
