// Stand-in for WorkManager's foreground processor type, under its short name: see README.md.
package c.x.r.p

interface a
