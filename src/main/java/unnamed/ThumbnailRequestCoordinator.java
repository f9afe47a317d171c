/*
 * Treats a full-size request and a thumbnail request as one Request2 and serves as their
 * RequestCoordinator. begin starts only the full request; if that fails, onRequestFailed starts
 * the thumbnail instead. From then on the running, complete, cleared and resource-set queries
 * report the thumbnail. Permission checks ask the optional parent first and then allow only the
 * request currently treated as primary. setCoordinatorRequests must run before other calls, as
 * full and thumb start null.
 */
package unnamed;

public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request2 {
    private Request2 full;
    private Request2 thumb;
    @androidx.annotation.Nullable
    private final RequestCoordinator parent;

    public ThumbnailRequestCoordinator(@androidx.annotation.Nullable RequestCoordinator requestCoordinator) {
        this.parent = requestCoordinator;
    }

    /**
     * True for the full request, or for the thumbnail once the full one has failed; while full is
     * still running, the thumbnail asking canSetImage gets false.
     */
    private boolean isFullRequest(Request2 request2) {
        return request2.equals(this.full) || this.full.isFailed() && request2.equals(this.thumb);
    }

    private boolean parentCanSetImage() {
        RequestCoordinator requestCoordinator = this.parent;
        // With no parent, each permission check defaults to granted.
        return requestCoordinator == null || requestCoordinator.canSetImage(this);
    }

    private boolean parentCanNotifyStatusChanged() {
        RequestCoordinator requestCoordinator = this.parent;
        return requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this);
    }

    private boolean parentCanNotifyCleared() {
        RequestCoordinator requestCoordinator = this.parent;
        return requestCoordinator == null || requestCoordinator.canNotifyCleared(this);
    }

    private boolean parentIsAnyResourceSet() {
        RequestCoordinator requestCoordinator = this.parent;
        // Unlike the permission checks, this defaults to false with no parent.
        return requestCoordinator != null && requestCoordinator.isAnyResourceSet();
    }

    @Override
    public void onRequestFailed(Request2 request2) {
        // A failure of any request other than thumb starts the thumbnail as fallback if it is not
        // already running; only the thumbnail's failure reaches the parent, reported as this
        // coordinator failing.
        if (!request2.equals(this.thumb)) {
            if (!this.thumb.isRunning()) {
                this.thumb.begin();
                return;
            }
            return;
        }
        RequestCoordinator requestCoordinator = this.parent;
        if (requestCoordinator != null) {
            requestCoordinator.onRequestFailed(this);
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        return parentIsAnyResourceSet() || isResourceSet();
    }

    @Override
    public boolean isEquivalentTo(Request2 request2) {
        if (!(request2 instanceof ThumbnailRequestCoordinator)) {
            return false;
        }
        ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator)request2;
        // Equivalent only to another coordinator whose full and thumb requests are each equivalent
        // to these.
        return this.full.isEquivalentTo(thumbnailRequestCoordinator.full) && this.thumb.isEquivalentTo(thumbnailRequestCoordinator.thumb);
    }

    @Override
    public void clear() {
        this.full.clear();
        // The thumbnail is cleared only while it is running.
        if (this.thumb.isRunning()) {
            this.thumb.clear();
        }
    }

    @Override
    public boolean isResourceSet() {
        Request2 request2 = this.full.isFailed() ? this.thumb : this.full;
        return request2.isResourceSet();
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request2) {
        return this.parentCanNotifyStatusChanged() && this.isFullRequest(request2);
    }

    @Override
    public boolean isFailed() {
        // The coordinator fails as a whole only when both requests have failed.
        return this.full.isFailed() && this.thumb.isFailed();
    }

    @Override
    public boolean isComplete() {
        Request2 request2 = this.full.isFailed() ? this.thumb : this.full;
        return request2.isComplete();
    }

    @Override
    public boolean canNotifyCleared(Request2 request2) {
        return this.parentCanNotifyCleared() && this.isFullRequest(request2);
    }

    @Override
    public void begin() {
        // Only full is started here, so the thumbnail ever runs only through onRequestFailed.
        if (!this.full.isRunning()) {
            this.full.begin();
        }
    }

    @Override
    public boolean isRunning() {
        Request2 request2 = this.full.isFailed() ? this.thumb : this.full;
        return request2.isRunning();
    }

    @Override
    public void onRequestSuccess(Request2 request2) {
        RequestCoordinator requestCoordinator = this.parent;
        if (requestCoordinator != null) {
            // Success of either child is reported to the parent as success of this coordinator.
            requestCoordinator.onRequestSuccess(this);
        }
    }

    @Override
    public boolean isCleared() {
        Request2 request2 = this.full.isFailed() ? this.thumb : this.full;
        return request2.isCleared();
    }

    @Override
    public boolean canSetImage(Request2 request2) {
        return this.parentCanSetImage() && this.isFullRequest(request2);
    }

    public void setCoordinatorRequests(Request2 request2, Request2 request22) {
        this.full = request2;
        this.thumb = request22;
    }

    @Override
    public void recycle() {
        this.full.recycle();
        this.thumb.recycle();
    }
}
