package analysis.resolve;

import app.collect.Member;

/**
 * A field reference resolved: the class that defines the field and its definition; both null
 * when there is none.
 */
public final class Declaration {
    public final Frame frame;
    public final Member candidate;

    public Declaration(Frame frame, Member candidate) {
        this.frame = frame;
        this.candidate = candidate;
    }

    public Frame getFrame() {
        return frame;
    }

    public Member getCandidate() {
        return candidate;
    }
}
