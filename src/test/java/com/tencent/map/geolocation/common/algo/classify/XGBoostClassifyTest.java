package com.tencent.map.geolocation.common.algo.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The Tencent geolocation algorithms (nothing in the tree starts them; the filters have
 * their own test). A boosted-tree model file is read into trees, one per class in turn, and a
 * feature vector is classified by summing each class's tree outputs into soft-max probabilities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XGBoostClassifyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File model(String... lines) throws IOException {
        File file = folder.newFile();
        try (Writer out = new FileWriter(file)) {
            for (String line : lines) {
                out.write(line + "\n");
            }
        }
        return file;
    }

    @Test
    public void aLoadedModelClassifiesEachVectorOnItsOwn() throws Exception {
        // class 0: +2 below a speed of 10, -2 above; class 1: always 0
        XGBoostModel model = new XGBoostModel(2);
        model.loadModel(model("VERSION,walk-drive,3,x,2", "T,0,3", "0,0,1,2,10.0", "1,2.0", "1,-2.0", "T,1,1", "1,0.0"));
        assertEquals(0, model.getModelStatus());
        assertEquals(3, model.getVersionCode());
        XGBoostClassify classify = new XGBoostClassify(2);
        classify.initAlgoTree(model);

        double slow = 1 / (1 + Math.exp(-2));
        double[] result = classify.classify(new double[]{5.0});
        assertEquals(slow, result[0], 1e-9);
        assertEquals(1 - slow, result[1], 1e-9);
        result = classify.classify(new double[]{15.0});
        assertEquals(1 - slow, result[0], 1e-9);
        // a vector too short for the model's split gives the empty result
        assertSame(AbstractClassify.EMPTY_RESULT_ARR, classify.classify(new double[0]));
    }

    @Test
    public void aModelForAnotherClassCountOrABrokenFileIsNotUsed() throws Exception {
        XGBoostModel other = new XGBoostModel(3);
        other.loadModel(model("VERSION,walk-drive,3,x,2", "T,0,1", "1,0.0"));
        assertEquals(3, other.getModelStatus());
        XGBoostModel broken = new XGBoostModel(2);
        broken.loadModel(model("VERSION,walk-drive,3,x,2", "T,0,1", "0,0,1,2,10.0"));
        assertEquals(2, broken.getModelStatus());
        XGBoostClassify classify = new XGBoostClassify(2);
        classify.initAlgoTree(broken);
        assertSame(AbstractClassify.EMPTY_RESULT_ARR, classify.classify(new double[]{5.0}));
    }

    @Test
    public void aModelLoadedAfterAnEarlyReleaseIsUsed() throws Exception {
        XGBoostModel model = new XGBoostModel(2);
        model.loadModel(model("VERSION,walk-drive,3,x,2", "T,0,1", "1,2.0", "T,1,1", "1,0.0"));
        XGBoostClassify classify = new XGBoostClassify(2);
        // released before any model was loaded, then loaded
        classify.destroyAlgo();
        classify.initAlgoTree(model);
        assertEquals(1 / (1 + Math.exp(-2)), classify.classify(new double[]{5.0})[0], 1e-9);
    }
}
