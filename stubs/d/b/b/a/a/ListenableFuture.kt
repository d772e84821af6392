// Stand-in for Guava's ListenableFuture, under its short name: see README.md.
package d.b.b.a.a

import java.util.concurrent.Future

interface a<V> : Future<V>
