// Stand-in for the transport runtime's upload scheduler: asks for an upload of a context's events.
package scheduling;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt);
}
