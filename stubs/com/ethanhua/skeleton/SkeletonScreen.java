// Stand-in for the Skeleton library's SkeletonScreen: a loading placeholder over a view, hidden once
// the content is there.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
