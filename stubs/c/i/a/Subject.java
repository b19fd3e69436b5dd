package c.i.a;

/** Stand-in for a lifecycle library's event subject: b(event) publishes an event, and the latest one is kept. */
public class Subject {
    public d_2 latest;

    public void b(d_2 event) {
        latest = event;
    }
}
