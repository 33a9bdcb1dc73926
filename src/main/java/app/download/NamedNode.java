package app.download;

public final class NamedNode extends ListNode implements NodeVisitor {
    public String name;
    @Override
    public final Object modifyParentData(TreeContext treeContext, Object obj) {
        // Always returns this node as the parent data; obj is ignored.
        return this;
    }
}
