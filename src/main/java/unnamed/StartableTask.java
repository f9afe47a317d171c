package unnamed;

/**
 * start() always runs prepare() and then execute(), in that order.
 */
class StartableTask extends BaseTask {

    StartableTask(TaskHost host) {
        super(host);
    }

    @Override
    public void start() {
        prepare();
        execute();
    }
}
