package net.neoforged.fml.loading;

import org.junit.runners.BlockJUnit4ClassRunner;

/** Runs a test class loaded through the host's weaving class loader, so the mod's mixins are in place. */
public class MixinRunner extends BlockJUnit4ClassRunner {
    public MixinRunner(Class<?> testClass) throws Exception {
        // Loaded by name, so the weaving loader defines its own woven copy of the class.
        super(MixinHost.loader().loadClass(testClass.getName()));
    }
}
